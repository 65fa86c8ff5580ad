package com.caldanor.vista.labor.core.util.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class InformationPersonBean {

    @Id(autoincrement = true)
    private Long id;
    private String userCode;
    private String userName;
    private String icon;
    private String isMember;

    @Generated(hash = -73528286)
    public InformationPersonBean(Long id, String userCode, String userName, String icon, String isMember) {
        this.id = id;
        this.userCode = userCode;
        this.userName = userName;
        this.icon = icon;
        this.isMember = isMember;
    }

    @Generated(hash = -2084692078)
    public InformationPersonBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserCode() {
        return this.userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIsMember() {
        return this.isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

}
