package com.caldanor.vista.labor.module.menu.member.bean;

import com.caldanor.vista.labor.module.menu.join.bean.LocationListBean;

/** The merchants' area filter: the same province, city and district tree as the location data. */
public class BusinessAreaBean extends LocationListBean {
}
