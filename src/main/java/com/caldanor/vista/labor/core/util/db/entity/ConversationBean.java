package com.caldanor.vista.labor.core.util.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class ConversationBean {

    @Id(autoincrement = true)
    private Long id;
    private String conversationId;
    private String title;
    private String content;
    private String createTime;
    private String informationType;
    private String sendUserCode;
    private String sendUserName;
    private String sendUserAvatar;
    private String receiveUserCode;
    private String receiveUserName;
    private String receiveUserAvatar;
    private boolean tag;
    private String loginUserCode;
    private String itemId;
    private int anonymous;
    private String url;
    private String target;
    private String type;

    @Generated(hash = 1558996771)
    public ConversationBean(Long id, String conversationId, String title, String content, String createTime, String informationType, String sendUserCode, String sendUserName, String sendUserAvatar, String receiveUserCode, String receiveUserName, String receiveUserAvatar, boolean tag, String loginUserCode, String itemId, int anonymous, String url, String target, String type) {
        this.id = id;
        this.conversationId = conversationId;
        this.title = title;
        this.content = content;
        this.createTime = createTime;
        this.informationType = informationType;
        this.sendUserCode = sendUserCode;
        this.sendUserName = sendUserName;
        this.sendUserAvatar = sendUserAvatar;
        this.receiveUserCode = receiveUserCode;
        this.receiveUserName = receiveUserName;
        this.receiveUserAvatar = receiveUserAvatar;
        this.tag = tag;
        this.loginUserCode = loginUserCode;
        this.itemId = itemId;
        this.anonymous = anonymous;
        this.url = url;
        this.target = target;
        this.type = type;
    }

    @Generated(hash = -1288060108)
    public ConversationBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInformationType() {
        return this.informationType;
    }

    public void setInformationType(String informationType) {
        this.informationType = informationType;
    }

    public String getSendUserCode() {
        return this.sendUserCode;
    }

    public void setSendUserCode(String sendUserCode) {
        this.sendUserCode = sendUserCode;
    }

    public String getSendUserName() {
        return this.sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserAvatar() {
        return this.sendUserAvatar;
    }

    public void setSendUserAvatar(String sendUserAvatar) {
        this.sendUserAvatar = sendUserAvatar;
    }

    public String getReceiveUserCode() {
        return this.receiveUserCode;
    }

    public void setReceiveUserCode(String receiveUserCode) {
        this.receiveUserCode = receiveUserCode;
    }

    public String getReceiveUserName() {
        return this.receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getReceiveUserAvatar() {
        return this.receiveUserAvatar;
    }

    public void setReceiveUserAvatar(String receiveUserAvatar) {
        this.receiveUserAvatar = receiveUserAvatar;
    }

    public boolean getTag() {
        return this.tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public String getLoginUserCode() {
        return this.loginUserCode;
    }

    public void setLoginUserCode(String loginUserCode) {
        this.loginUserCode = loginUserCode;
    }

    public String getItemId() {
        return this.itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getAnonymous() {
        return this.anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTarget() {
        return this.target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
