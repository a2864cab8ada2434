package cn.mellavan.ltbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Picture captcha: the image as base64 and the uuid it is checked under.
 */
public class ImagePictureEntity extends BaseEntity {
    public String base64;
    public String uuid;
}
