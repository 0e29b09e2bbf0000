/*
 * Holds the server base address and the relative endpoint paths of the app's HTTP API, grouped by
 * the server's module prefixes: user, pay, identify, transfer, knowledge, uom, circle, sys and
 * auction. Callers build a full request address by passing one of these paths to generateUrl,
 * which puts HOST in front of it. They build the query parameters with generateParams, which pairs
 * parallel key and value arrays into an android-async-http RequestParams. The paths end with '?',
 * so query text can follow directly. The class keeps no mutable state: everything is static and is
 * fixed when the class initialises.
 */
package com.ralreto.jh.utils;

import com.loopj.android.http.RequestParams;

/**
 * Static-only holder. Its constants are compile-time string literals, except HOST, which is read
 * from the system properties once when the class initialises.
 */
public class UrlHelper {

    /**
     * Read from the system property jh.host when the class loads, with the built-in default used
     * if the property is absent. Because the value is captured in a static final field, setting
     * the property later has no effect. generateUrl joins it directly to a path such as
     * "user/login?", so any replacement must end with '/'. Otherwise the context path and the
     * endpoint run together.
     */
    public static final String HOST =  System.getProperty("jh.host", "http://203.0.113.10:8080/PawnChat/");


    //我的交流页面
    public static final String MYCIRCLE = "circle/getMyCircle?";
    //朋友交流页面
    public static final String FRIENDCIRCLE = "circle/getFriendCircle?";
    //发布朋友交流页面
    public static final String PUBCircle = "circle/pubCircle?";
    //点赞
    public static final String PRAISE ="circle/praise?";
    //新增评论
    public static final String PUBCOMMENT ="circle/pubComment?";
    //删除评论
    public static final String DETELECOMMENTS ="circle/delComment?";
    //删除朋友圈
    public static final String DELETECIRCLE = "circle/delCircle?";


    ///////////////////////交流部分URL/////////////////////////////////
    //获取朋友圈评论
    public static final String CIRCLECOMMENTS = "circle/getCircleComments?";


    //检查版本更新
    public static final String CHK_VERSION_UPDATE = "sys/getLatestVersion?";
    //用户登录
    public static final String LOGIN = "user/login?";
    //用户注册
    public static final String REGISTER = "user/register?";
    //设置用户头像
    public static final String UPAVATAR = "user/uploadAvatar?";
    //获取验证码
    public static final String CODE = "code/getCode?";
    //忘记密码重设用户密码
    public static final String FORGET ="user/resetPwd?";
    //用户登出
    public static final String LOGOUT = "user/logout?";
    //获取用户简详细信息
    public static final String USERINFO ="user/getUserInfo?";
    //重设用户密码
    public static final String RESETPwd = "user/resetPwd?";
    //搜索用户
    public static final String SEARCH = "user/search?";
    //搜索朋友
    public static final String SEARCH_FRIEND = "user/searchFriend?";
    //为用户设置昵称
    public static final String SETNICKNAME ="user/setNickName?";
    //添加备注名
    public static final String SETNOTE ="user/setNote?";
    //设置用户信息
    public static final String SETUSERINFO ="user/setUserInfo?";
    //设置用户地区
    public static final String SETUSERAREA ="user/setUserArea?";
    //重设支付密码
    public static final String SETPAYPWD = "pay/setPayPwd?";
    //验证支付密码
    public static final String CHECKPAYPWD = "pay/checkPayPwd?";
    //获取用户账户信息
    public static final String GETUSERACCOUNT = "pay/getUserAccount?";
    //获取用户账户详情
    public static final String GETUSERACCOUNTDETAIL = "pay/getUserAccountDetail?";
    //获取支付账户信息
    public static final String GETPAYACCOUNT = "pay/getPayAccount?";
    //设置支付账户信息
    public static final String SETPAYACCOUNT = "pay/setPayAccount?";
    //申请提现
    public static final String APPLYWITHDRAW = "pay/applyWithdraw?";
    //按名称查询机构
    public static final String GETORGBYNAME ="uom/getOrgByName?";
    //是否设置支付密码
    public static final String ISSETPAYPWD = "pay/isSetPayPwd?";
    //删除用户支付账户信息
    public static final String DELPAYACCOUNT = "pay/delPayAccount?";
    //获取字典
    public static final String GETDICT = "uom/getDict?";
    //删除朋友
    public static final String DELETEFRIEND = "user/delFriend?";
    //添加朋友
    public static final String ADDFriend = "user/addFriend?";
    //获取机构列表
    public static final String ORGLIST = "uom/getOrgList?";
    //获取机构人员
    public static final String ORGUSERS = "uom/getOrgUsers?";
    //按类型搜索商品
    public static final String SEARCHBYTYPE = "transfer/searchByType?";
    //获取鉴定师信息
    public static final String GETAPPRAISERINFO = "uom/getAppraiserInfo?";
    //获取鉴定师列表
    public static final String APPRAISERLIST = "uom/getAppraiserList?";
    //获取我的鉴定结果
    public static final String MYRESULT = "identify/getMyResult?";
    //获取鉴定请求详情
    public static final String REQUESTDETAIL = "identify/getRequestDetail?";
    //设置鉴定状态
    public static final String IDENTIFYSTATUS = "identify/setIdentifyStatus?";
    //获取鉴定品种列表
    public static final String GETCATEGORYLIST = "identify/getCategoryList?";
    //发布鉴定请求
    public static final String PUBREQUEST = "identify/pubRequest?";
    //发布鉴定结果
    public static final String PUBResult = "identify/pubResult?";
    //获取手表品牌列表
    public static final String GETBRANDLIST = "identify/getBrandList?";
    //查询手表品牌的型号列表
    public static final String GETSERIALLIST = "identify/getSerialList?";
    //查询手表品牌与型号对应的种类列表
    public static final String GETSERIALTYPES = "identify/getSerialTypes?";
    //查询某品牌型号种类的手表列表
    public static final String GETSERIALWATCH = "identify/getSerialWatch?";
    //获取手表详细信息
    public static final String GETWATCHINFO = "identify/getWatchInfo?";
    //按种类获取手表信息
    public static final String GETWATCHINFOByTypeId = "identify/getWatchInfoByTypeId?";
    //获取手表列表
    public static final String GETWATCHLIST = "identify/getWatchList?";
    //获取鉴定物品信息
    public static final String ITEMINFO = "identify/getItemInfo?";
    //搜索手表
    public static final String SEARCHWATCH = "identify/searchWatch?";
    //获取我的邀请
    public static final String MYINVITE = "identify/getMyInvite?";
    //建议鉴定价格
    public static final String SUGGESTPRICE = "identify/suggestPrice?";
    //获取鉴定列表信息
    public static final String IDENTIFYLIST = "identify/getIdentifyList?";
    //获取鉴定列表评论信息
    public static final String GETIDNETIFYCOMMENTS = "identify/getComComments?";
    //获取鉴定评论信息
    public static final String GETIDENTIFYCOMMENTS = "identify/getIdentifyComments?";
    //鉴定点赞
    public static final String IDENTIFYPRAISE = "identify/praise?";
    //鉴定评论
    public static final String PUBIDENTIFYCOMMENT = "identify/pubIdentifyComment?";
    //鉴定删除评论
    public static final String IDENTIFYDELCOMMENT = "identify/delComment?";
    //鉴定删除请求
    public static final String DELREQUEST = "identify/delRequest?";
    //鉴定删除结果
    public static final String DELRESULT = "identify/delResult?";
    //支付鉴定
    public static final String PAYFORIDENTIFY = "identify/payForIdentify?";
    //鉴定结果修改
    public static final String EDITRESULT = "identify/editResult?";
    //消息中心
    public static final String GETUSERMESSAGE = "sys/getUserMessage?";
    //消息中心设置已读
    public static final String SETUSERMESSAGEREAD = "sys/setUserMessageRead?";
    //获取我的鉴定请求
    public static final String MYREQUEST = "identify/getMyRequest?";
    //查询我的鉴定结果
    public static final String SEARCHMYRESULT = "identify/searchMyResult?";
    //查询鉴定请求
    public static final String SEARCHREQUEST = "identify/searchRequest?";
    //获取旧版鉴定请求详情
    public static final String GETREQUESTDETAILOLD = "identify/getRequestDetailOld?";

    //鉴定机构申请
    public static final String APPLY_CERTIFICATE_ORG = "uom/applyCertificateOrg?";
    //我的机构申请
    public static final String GET_MYAPPLY_ORGLIST = "uom/getMyApplyOrgList?";





    ////////////////////////////////鉴定部分url//////////////////////////////////
    //朋友选择框
    public static final String FRIENDSLIST = "uom/getFriendList?";
    //搜索朋友选择框
    public static final String SEARCHUSERAPPRAISER = "uom/searchUserAppraiser?";
    //获取朋友鉴定师
    public static final String GETFRIENDAPPRAISERS = "uom/getFriendAppraisers?";
    //获取筛选鉴定师
    public static final String APPRAISERS = "uom/getAppraisers?";

    //////////////////////////////申请鉴定机构ing////////////////////////////////////
    public static final String APPLYORG = "user/applyOrg?";





    /*********************************转让部分URL****************************/
    //获取、搜索商品
    public static final String GOODSLIST = "transfer/getGoodsList?";
    //求购商品点赞
    public static final String PRAISEBUYGOODS = "transfer/praiseBuyGoods?";
    //出售商品点赞
    public static final String PRAISESELLGOODS = "transfer/praiseSellGoods?";
    //获取评论
    public static final String GETGOODSCOMMENTS = "transfer/getGoodsComments?";
    //获取个人商品
    public static final String GETMYGOODS = "transfer/getMyGoods?";
    //按标题搜索商品
    public static final String SEARCHBYTITLE = "transfer/searchByTitle?";
    //设置商品状态
    public static final String SETGOODSSTATUS = "transfer/setGoodsStatus?";
    //删除评论
    public static final String DELCOMMENT = "transfer/delComment?";
    //获取评论
    public static final String GETCOMMENTS = "transfer/getComComments?";
    //编辑求购商品
    public static final String EDITBUYGOODS = "transfer/editBuyGoods?";
    //设置出售状态
    public static final String SETSELLSTATUS = "transfer/setSellStatus?";
    //删除求购
    public static final String DELBUYGOODS = "transfer/delBuyGoods?";
    //编辑出售
    public static final String EDUTSELLGOODS = "transfer/editSellGoods?";
    //发布求购
    public static final String PUBBUYGOODS = "transfer/pubBuyGoods?";
    //发布求购评论
    public static final String PUBBUYGOODSCOMMENT ="transfer/pubBuyGoodsComment?";
    //发布出售
    public static final String PUBSELLGOODS = "transfer/pubSellGoods?";
    //发布出售评论
    public static final String PUBSELLGOODSCOMMENT = "transfer/pubSellGoodsComment?";
    //通过ID获取商品
    public static final String GETGOODSBYID ="transfer/getGoodsById?";

    //获取推荐商品
    public static final String GET_RECOMMEND_GOODS = "transfer/getRecommendGoods?";
    //获取商品质量列表
    public static final String GET_GOODS_QUALIST_LIST = "transfer/getGoodsQualityList?";
    //设置刷新时间
    public static final String SET_REFRESH_TIME = "transfer/setRefreshTime?";

    /****************************学堂系统url***********************/
    //搜索
    public static final String SEARCHCOLLEGE = "knowledge/search?";
    //课程评论
    public static final String COURSECOMENTS = "knowledge/getCourseComments?";
    //发布课程评论
    public static final String PUBCOMMENTCollege = "knowledge/pubComment?";
    //学堂点赞
    public static final String COLLEGEPRAISE = "knowledge/praise?";
    //获取支付的课程列表
    public static final String GETPAYLIST = "knowledge/getPayList?";
    //删除评论
    public static final String DELCOMMENTS = "knowledge/delComment?";
    //获取课程评论列表
    public static final String GETCOMCOMMENTS = "knowledge/getComComments?";
    //获取课程列表
    public static final String COURSES = "knowledge/getCourseList?";
    //获取课程信息
    public static final String GETCOURSEINFO = "knowledge/getCourseInfo?";

    /****************************支付端URL***********************/
    //创建订单
    public static final String CREATEORDER = "pay/createOrder?";
    //获取支付信息
    public static final String ORDER = "pay/getPayInfo?";
    //获取我的支付信息
    public static final String MYPAYINFO = "pay/getPayInfo?";
    //获取订单列表
    public static final String GETORDERLIST = "pay/getOrderList?";
    //获取订单详情
    public static final String GETORDERDATAILS = "pay/getOrderDetail?";
    //获取订单支付信息
    public static final String GETORDERPAYINFO = "pay/getOrderPayInfo?";
    //编辑订单信息
    public static final String EDIT_ORDER = "pay/editOrder?";
    //获取用户地址列表
    public static final String RECEIVERADDRLIST ="pay/getReceiverAddrList?";
    //修改收货地址
    public static final String UPDATEReceiverAddr = "pay/updateReceiverAddr?";
    //删除地址
    public static final String DELRECEIVERADDR = "pay/delReceiverAddr?";
    //添加地址
    public static final String ADDRECEICERADDR = "pay/addReceiverAddr?";
    //设置订单交易方式
    public static final String SETORDERDEALTYPE = "pay/setOrderDealType?";
    //发送货物
    public static final String SENDGOODS = "pay/sendGoods?";
    //取消发送商品
    public static final String CANCELSENDGOODS = "pay/cancelSendGoods?";
    //接受商品
    public static final String RECEIVEGOODS = "pay/receiveGoods?";
    //删除订单
    public static final String DELORDER = "pay/delOrder?";
    //取消订单
    public static final String CANCELORDER = "pay/cancelOrder?";
    //设置订单价格
    public static final String SETORDERPRICE = "pay/setOrderPrice?";
    //根据卡号获取银行卡属性
    public static final String GETCARDATTRBYNUMBER = "pay/getCardAttrByNumber?";

    /****************************系统类接口****************************/
    //获取banner
    public static final String GETBANNER = "sys/getBanner?";
    //获取约定协议
    public static final String GETSERVICEINFO = "sys/getServiceInfo?";
    //发送意见反馈
    public static final String ADDUSERFEEKBACK = "sys/addUserFeedback?";

    //获取结算信息
    public static final String GETTRANSFERINFO = "pay/getTransferInfo?";


    /**
     * These literal constants are compile-time constants, so Java inlines their text into every
     * class that reads them. After changing a path, recompile the callers as well, or they keep
     * the old text.
     */
    public static final String GET_IMG_MAP = "sys/getImgMap?";

    /**
     * Shares the sys module with GETUSERMESSAGE and SETUSERMESSAGEREAD. The three differ only in
     * the action name after the slash.
     */
    public static final String DELETE_ALL_MESSAGE_BY_USER = "sys/deleteAllMessageByUser?";
    /**
     * Also a sys-module path. Like every constant here it carries no host, so use it only through
     * generateUrl.
     */
    public static final String GET_INDUSTRY_TYPE_LIST = "sys/getIndustryTypeList?";
    /***************************拍卖相关的 ********************/

    //获取拍卖列表
    public static final String GET_AUCION_GOODS_LIST = "auction/getGoodsList?";
    //创建聊天室
    public static final String AUCTION_CREATE_ROOM = "auction/createRoom?";
    //竞价
    public static final String AUCTION_BID_GOODS = "auction/bidGoods?";

    /**
     * Read half of a pair with SET_USER_ATTR. Both go to the user module that also serves LOGIN
     * and the other account paths.
     */
    public static final String GET_USER_ATTR = "user/getUserAttr?";
    public static final String SET_USER_ATTR = "user/setUserAttr?";
    /**
     * A separate server action from SETUSERINFO and SET_USER_ATTR. Picking the wrong one sends
     * identical parameters to a different handler.
     */
    public static final String SETUSERSETTINGS = "user/setUserSettings?";

    /**
     * Publishing auction goods. AUCTION_EDIT_GOODS targets the matching edit action.
     */
    public static final String PUB_AUCTION_GOODS = "auction/pubAuctionGoods?";
    /**
     * The constant says sell list, and the path's action is getMySellGoodsList. Search for the
     * path text when matching requests in server logs.
     */
    public static final String AUCTION_GET_MY_SELL_LIST = "auction/getMySellGoodsList?";
    /**
     * Here the constant name says buy, but the path's action is getMyBidGoodsList. The name and
     * the endpoint text differ.
     */
    public static final String AUCTION_GET_MY_BUY_LIST = "auction/getMyBidGoodsList?";
    /**
     * Deposit list in the auction module, alongside the sell and bid lists above.
     */
    public static final String GET_MY_DEPOSITLIST = "auction/getMyDepositList?";

    /**
     * Mixed-case name, unlike its neighbours. Refer to it exactly as spelled.
     */
    public static final String AuditGoods = "auction/auditGoods?";
    /**
     * Room listing. AUCTION_CREATE_ROOM above creates the rooms.
     */
    public static final String GET_ROOM_LIST = "auction/getRoomList?";

    /**
     * Fetches one auction item, unlike GET_AUCION_GOODS_LIST, which fetches a list.
     */
    public static final String AUCTION_GET_GOODS = "auction/getGoods?";
    /**
     * The constant name drops "Auction", but the path keeps it as editAuctionGoods.
     */
    public static final String AUCTION_EDIT_GOODS = "auction/editAuctionGoods?";

    /**
     * Sits among the auction paths but lives in the identify module. The constant says assess
     * while the path says editRequest, which pairs it with PUBREQUEST and DELREQUEST.
     */
    public static final String EDIT_ASSESS_REQUEST = "identify/editRequest?";




    /**
     * Pairs key[i] with value[i] for each index of key. Entries whose key is the empty string are
     * skipped, so a caller can drop an optional parameter by blanking its key. For keys
     * {"uid","","page"} and values {"7","x","2"}, the result holds uid=7 and page=2. Every key
     * element must be non-null, because each one is tested with equals.
     */
    public static RequestParams generateParams(String[] key, String[] value){
        RequestParams map = new RequestParams();
        // Loops over key's length only. Extra entries in value are ignored, but a value array
        // shorter than key throws ArrayIndexOutOfBoundsException.
        for(int i = 0; i < key.length; i++){
            // The empty-key test comes before put, so a blank slot never reaches RequestParams and
            // its value is discarded.
            if(!key[i].equals("")) {
                map.put(key[i], value[i]);
            }
        }
        return map;
    }

    /**
     * Plain concatenation with no separator handling or encoding: generateUrl(LOGIN) yields HOST
     * followed by "user/login?". StringBuilder appends a null param as the text "null", so pass
     * one of the path constants.
     */
    public static String generateUrl(String param){
        StringBuilder builder = new StringBuilder();
        // HOST goes first, and its trailing '/' is the only separator between the base address and
        // the path.
        builder.append(HOST);
        builder.append(param);
        // The returned string ends in '?' for these paths. The caller or the HTTP client supplies
        // the query text after it.
        return builder.toString();
    }
}
