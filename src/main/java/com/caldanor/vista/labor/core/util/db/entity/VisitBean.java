package com.caldanor.vista.labor.core.util.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class VisitBean {

    @Id(autoincrement = true)
    private Long id;
    private String informationId;

    @Generated(hash = -443979753)
    public VisitBean(Long id, String informationId) {
        this.id = id;
        this.informationId = informationId;
    }

    @Generated(hash = -608409156)
    public VisitBean() {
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

}
