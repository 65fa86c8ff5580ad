package com.caldanor.vista.labor.module.runningmap.model;

/** The meet's news-style list: the same answer as its rule list. */
public class StyleListBean extends RuleListBean {
}
