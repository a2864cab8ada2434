package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/** Answer to a video-visibility change. */
public class VideoBean extends BaseEntity {
}
