package com.melnemex.huaxiang.activity.announcement.bean;

import com.melnemex.huaxiang.bean.AnnouncementDetailBean;

/**
 * One team notice as GroupMapper.getAnnouncementDetail answers it: the same record as the notice
 * detail's; data is null when the notice was deleted.
 */
public class AnnounceDetailBean extends AnnouncementDetailBean {
}
