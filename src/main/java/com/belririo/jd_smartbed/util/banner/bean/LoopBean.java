/*
 * Holds one carousel entry, made of an image address, a jump target and a jump type, which
 * fastjson binds to the JSON keys picture_address, jump_address and jump_type. A static method
 * also supplies a fixed sample list of entries.
 */
package com.belririo.jd_smartbed.util.banner.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图数据
 */
public class LoopBean {
    //图片url
    @JSONField(name="picture_address")
    public String imageUrl;
    //内容
    @JSONField(name="jump_address")
    public String msg = "";

    @JSONField(name="jump_type")
    //跳转类型 1 小程序，0 网页
    public int type;

    /**
     * Leaves imageUrl null, msg as the empty string and type as 0 until fields are assigned.
     */
    public LoopBean() {

    }

    public LoopBean(String imageUrl, String msg,int type) {
        this.imageUrl = imageUrl;
        this.msg = msg;
        this.type = type;
    }

    /**
     * Each call builds a new mutable list of five fixed entries in the same order: two of type 1
     * and three of type 0.
     */
    public static List<LoopBean> getTestDataNet() {
        List<LoopBean> list = new ArrayList<>();
        list.add(new LoopBean("https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", "gh_placeholder+/pages/index/index",1));
        list.add(new LoopBean("https://img.zcool.cn/community/01639a56fb62ff6ac725794891960d.jpg", "https:/www.baidu.com",0));
        list.add(new LoopBean("https://img.zcool.cn/community/01270156fb62fd6ac72579485aa893.jpg", "https:/www.baidu.com",0));
        list.add(new LoopBean("https://img.zcool.cn/community/01233056fb62fe32f875a9447400e1.jpg", "gh_placeholder+pages/shop/level_roles/level_roles?id = 0",1));
        list.add(new LoopBean("https://img.zcool.cn/community/016a2256fb63006ac7257948f83349.jpg", "https:/www.baidu.com",0));

        return list;
    }

    @Override
    public String toString() {
        return "LoopBean{" +
                "imageUrl='" + imageUrl + '\'' +
                ", msg='" + msg + '\'' +
                ", type=" + type +
                '}';
    }
}
