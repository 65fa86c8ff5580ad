package com.caldanor.vista.labor.core.util.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class InformationBean {

    @Id(autoincrement = true)
    private Long id;
    private String informationId;
    private String title;
    private String content;
    private String latestTime;
    private String informationType;
    private String link;
    private boolean newNews;
    private boolean tag;
    private String loginUserCode;
    private int unRead;

    @Generated(hash = 1113611735)
    public InformationBean(Long id, String informationId, String title, String content, String latestTime, String informationType, String link, boolean newNews, boolean tag, String loginUserCode, int unRead) {
        this.id = id;
        this.informationId = informationId;
        this.title = title;
        this.content = content;
        this.latestTime = latestTime;
        this.informationType = informationType;
        this.link = link;
        this.newNews = newNews;
        this.tag = tag;
        this.loginUserCode = loginUserCode;
        this.unRead = unRead;
    }

    @Generated(hash = 1318976733)
    public InformationBean() {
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

}
