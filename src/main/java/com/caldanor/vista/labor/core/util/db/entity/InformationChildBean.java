package com.caldanor.vista.labor.core.util.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class InformationChildBean {

    @Id(autoincrement = true)
    private Long id;
    private String informationId;
    private String title;
    private String content;
    private String latestTime;
    private String informationType;
    private String sendUserCode;
    private String sendUserName;
    private String sendUserAvatar;
    private String receiveUserCode;
    private String receiveUserName;
    private String receiveUserIcon;
    private String link;
    private boolean newNews;
    private boolean tag;
    private String loginUserCode;
    private int unRead;
    private String itemId;
    private String url;
    private String target;
    private String type;
    private int anonymous;

    @Generated(hash = -1839150670)
    public InformationChildBean(Long id, String informationId, String title, String content, String latestTime, String informationType, String sendUserCode, String sendUserName, String sendUserAvatar, String receiveUserCode, String receiveUserName, String receiveUserIcon, String link, boolean newNews, boolean tag, String loginUserCode, int unRead, String itemId, String url, String target, String type, int anonymous) {
        this.id = id;
        this.informationId = informationId;
        this.title = title;
        this.content = content;
        this.latestTime = latestTime;
        this.informationType = informationType;
        this.sendUserCode = sendUserCode;
        this.sendUserName = sendUserName;
        this.sendUserAvatar = sendUserAvatar;
        this.receiveUserCode = receiveUserCode;
        this.receiveUserName = receiveUserName;
        this.receiveUserIcon = receiveUserIcon;
        this.link = link;
        this.newNews = newNews;
        this.tag = tag;
        this.loginUserCode = loginUserCode;
        this.unRead = unRead;
        this.itemId = itemId;
        this.url = url;
        this.target = target;
        this.type = type;
        this.anonymous = anonymous;
    }

    @Generated(hash = -1537428415)
    public InformationChildBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInformationId() {
        return this.informationId;
    }

    public void setInformationId(String informationId) {
        this.informationId = informationId;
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

    public String getLatestTime() {
        return this.latestTime;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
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

    public String getReceiveUserIcon() {
        return this.receiveUserIcon;
    }

    public void setReceiveUserIcon(String receiveUserIcon) {
        this.receiveUserIcon = receiveUserIcon;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean getNewNews() {
        return this.newNews;
    }

    public void setNewNews(boolean newNews) {
        this.newNews = newNews;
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

    public int getUnRead() {
        return this.unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public String getItemId() {
        return this.itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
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

    public int getAnonymous() {
        return this.anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

}
