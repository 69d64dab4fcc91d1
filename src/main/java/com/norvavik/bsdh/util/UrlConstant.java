package com.norvavik.bsdh.util;

public class UrlConstant {
/**
 * Every endpoint below is built on PIC_URL, the host without "/index.php". None of them uses
 * BASE_URL.
 */
public static final String BASE_URL = "https://gem.host.example/index.php";

    /**
     * Changing PIC_URL moves every endpoint that is built on it. Each path is appended with a
     * leading slash, so PIC_URL must not end in "/". It is the system property "pic_url", read
     * once when this class loads.
     */
    public static final String PIC_URL = System.getProperty("pic_url", "https://gem.host.example");
    /***  首页   主推活动*/
    public static final String GET_MAIN_BAN = PIC_URL + "/api/focus/taskbanner";
    /***  首页   主推活动 全部-->*/
    public static final String GET_MAIN_BAN2 = PIC_URL + "/api/focus/taskbanner2";

    /**
     * GET_LIMIT and GET_ID2TOKEN are full request URLs, like every other constant here.
     */
    public static final String GET_LIMIT = PIC_URL + "/api/member/taskpower";
    public static final String GET_ID2TOKEN = PIC_URL + "/api/index/membertoken";

    /*我的宝石*/

    public static final String GET_MY_GEM = PIC_URL + "/api/member/mygemstone";


    /*我的任务 */
    public static final String GET_My_Task = PIC_URL + "/api/member/mytask";
    /*任务--->>列表*/
    public static final String GET_Message_List = PIC_URL + "/api/task/tasklist";
    /*任务--->>详情*/
    public static final String GET_Message_Detal= PIC_URL + "/api/task/taskdetails";
    /**
     * 视频任务
     */
    public static final String VIDEI_DATA= PIC_URL + "/api/member/get_video_ad";
    public static final String Click_VIDEL= PIC_URL + "/api/member/click_video_ad";
    /*任务--->>提交*/
    public static final String GET_Message_Submit = PIC_URL + "/api/task/subtask";


    /*上传图片*/
    public static final String UPLOAD_VOUCHER = PIC_URL + "/api/upload/upimage";

    public static final String POST_REQUEST_SMS = PIC_URL + "/api/member/get_gem_card_code";

    /*任务--->>放弃*/
    public static final String GET_Message_Quit = PIC_URL + "/api/task/giveuptask";

    /*任务/任务领取*/
    public static final String GET_New_List = PIC_URL + "/api/taskgift/taskgiftlist";
    /*任务领取/筛选*/
    public static final String GET_New_List_Detail = PIC_URL + "/api/taskgift/taskgiftdetails";
    /*任务领取详情*/
    public static final String GET_New_List_Detail_Detail = PIC_URL + "/api/taskgift/taskdetails";
    /*完成任务步骤*/
    public static final String GET_Complete_Task = PIC_URL + "/api/taskgift/taskgiftstepfinish";
    
   /* 宝石提现 */
    public static final String GET_GEM_WITHDRAW = PIC_URL + "/api/member/mygemwithd";


    /* app最新版本 */

    public static final String GET_APP_SERVER =  PIC_URL+"/api/index/get_app_version";

    /* 支付 */

    public static final String GET_TO_PLAY=PIC_URL+"/api/pay/payment";

    /* 查询支付状态 */
    public static final String GET_TO_PLAY_STAE=PIC_URL+"/api/pay/get_pay_status";
    /* 获取支付数据 */
    public static final String GET_TO_PLAY_DATA= PIC_URL+"/api/pay/taskinfo";
    /*获取宝石交易明细*/
    public static final String GET_GEM_DETAIL=PIC_URL+"/api/member/mygemstone_log";


    /**
     * GOODS_LIST sits under /api/goods, the only endpoint outside the member, task, pay, index,
     * focus and upload paths.
     */
    public static final String GOODS_LIST = PIC_URL + "/api/goods/lists";


    /**
     * 验证实物兑换信息并提交
     */
    public static final String VERITYFY_MOBILE = PIC_URL + "/api/member/check_gem_card";


}
