package com.melnemex.huaxiang.activity.announcement.bean;

/**
 * One page of team notices as the GroupMapper lists answer it: the same page as the notice list's.
 */
public class AnnouncementListBean extends com.melnemex.huaxiang.bean.AnnouncementListBean {
}
