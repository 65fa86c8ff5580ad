package com.caldanor.vista.labor.core.util.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class HisPaceBean {

    @Id(autoincrement = true)
    private Long id;
    private String phone;
    private String meetId;
    private String device;
    private String sign;
    private String sportsProject;
    private String startTime;
    private String endTime;
    private long useTime;
    private int stepNum;
    private long distance;

    @Generated(hash = -135751620)
    public HisPaceBean(Long id, String phone, String meetId, String device, String sign, String sportsProject, String startTime, String endTime, long useTime, int stepNum, long distance) {
        this.id = id;
        this.phone = phone;
        this.meetId = meetId;
        this.device = device;
        this.sign = sign;
        this.sportsProject = sportsProject;
        this.startTime = startTime;
        this.endTime = endTime;
        this.useTime = useTime;
        this.stepNum = stepNum;
        this.distance = distance;
    }

    @Generated(hash = 630911414)
    public HisPaceBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMeetId() {
        return this.meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public String getDevice() {
        return this.device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getSign() {
        return this.sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSportsProject() {
        return this.sportsProject;
    }

    public void setSportsProject(String sportsProject) {
        this.sportsProject = sportsProject;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getUseTime() {
        return this.useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public int getStepNum() {
        return this.stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public long getDistance() {
        return this.distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

}
