/*
 * Endpoint paths for network calls. Most are URL_ followed by an opaque identifier, while
 * URL_CONFIG is a separate absolute path and URL_HOST_2 is a second host. URL_UPLOAD_LOCATION and
 * URL_REFRESH_LOCATION share one identifier, so both reach the same endpoint.
 */
package com.ixvera.buildingmaterialsmall.base;

import com.ixvera.buildingmaterialsmall.base.app.BaseRequestApi;

public class RequestApi extends BaseRequestApi {
    /**
     * A full host, unlike the path constants that follow.
     */
    public static final String URL_HOST_2 = "http://host2.example";
    //全局
    public static final String URL_ = "/api/v1/";

    /**
     * Does not start with URL_, so it is not under the /api/v1/ prefix.
     */
    public static final String URL_CONFIG = "/zhongben-app/api/v1/social/videoClassify/list";
    /**
     * Each of these paths is the /api/v1/ prefix plus an identifier. A wrong identifier only shows
     * up as a failed request at runtime.
     */
    public static final String URL_USER_DETAIL_INFO = URL_+"5c78c4772da97";


    public static final String URL_AGREEMENT_REGISTER = URL_+"5e1c14cdc2b32";

    public static final String URL_VIDEO_LIST = URL_+"5fb767ca8361c";

    //消息中心相关
    public static final String URL_MESSAGE_NO_READ = URL_+"63364ce6cd11d";
    /**
     * Each message constant has its own identifier, so changing one affects only that call.
     */
    public static final String URL_MESSAGE_ORDER_LIST = URL_+"6336512f6809e";
    public static final String URL_MESSAGE_SYSTEM_LIST = URL_+"618a38c0ca95f";
    public static final String URL_MESSAGE_SYSTEM_DETAIL = URL_+"618a3c1d7e4e6";
    public static final String URL_MESSAGE_TYPE = URL_+"633644825c335";

    /*
    * 车辆相关
    * */
    //车辆信息
    public static final String URL_CAR_INFO = URL_+"634fea3c345b3";

    /*
    * 认证相关
    * */
    //认证提交
    public static final String URL_SUBMIT_AUTH = URL_+"633172c8530b0";
    //认证状态
    public static final String URL_AUTH_STATUS = URL_+"633177f88f4e1";

    /*
    * 订单相关
    * */
    //上传位置
    public static final String URL_UPLOAD_LOCATION = URL_+"633550ea4dafc";
    //刷新位置
    public static final String URL_REFRESH_LOCATION = URL_+"633550ea4dafc";
    //更新开关
    public static final String URL_ORDER_STATUS_SETTING = URL_+"63317bc64c6c1";
    //全部列表
    public static final String URL_ORDER_LIST = URL_+"6332c33aafbf3";
    //订单详情
    public static final String URL_ORDER_DETAIL = URL_+"6332cefde8231";
    //抢单
    public static final String URL_ORDER_GRAB = URL_+"6334f840b013f";
    //确认运送
    public static final String URL_ORDER_SEND = URL_+"63350ea111dd3";
    //订单完成
    public static final String URL_ORDER_FINISH = URL_+"63351304cd747";
    /**
     * 退款同意
     */
    public static final String URL_AGREE_REFUND = URL_+"63356ec4e6db6";
    /**
     * 退款订单列表
     */
    public static final String URL_ORDER_REFUND_LIST = URL_+"63999898b0be6";
    /**
     * 抢单
     */
    public static final String URL_REFUND_GRAB_NOW = URL_+"63999a4386b0e";
    /**
     * 退款拒绝
     */
    public static final String URL_REFUSE_REFUND = URL_+"63356b0cf2d96";
    /**
     * 退款
     */
    public static final String URL_ORDER_FREFUND = URL_+"63355b6a231a5";
    /*
     * 退款详情
     * */
    public static final String URL_ORDER_FREFUND_DETAIL = URL_+"63356247e9129";

}
