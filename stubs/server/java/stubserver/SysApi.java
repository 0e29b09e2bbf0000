// Part of the backend stand-in: the sys/ area the start needs (latest version, customer service info, start ad).
package stubserver;

public class SysApi {

    private final Backend b;
    /** The customer service account: a user of its own, whose id is the chat partner for "contact service". */
    public final Store.User service;
    public String serviceTel = "400-800-8000";
    public String urgentTel = "400-800-8001";
    /** Latest published Android version; memo null means nothing to announce (UpdateManger then shows no dialog). */
    private String version = "1.0";
    private int internalVersion = 1;
    private String memo;
    private String addr = "";
    /** Start ad (AdsActivity): image URL and the link opened on tap ("" = none). */
    public String adImgUrl;
    public String adExt = "";

    public SysApi(Backend b) {
        this.b = b;
        b.addArea(this);
        service = b.store.newUser("13608008000");
        service.nickName = "客服";
        b.on("sys/getLatestVersion", this::getLatestVersion);
        // the platform's staff: version, internalVersion, memo, addr
        b.on("platform/publishVersion", r -> {
            if (r.param("version") == null) return Json.fail(Json.FAIL, "版本号不能为空");
            publishVersion(r.param("version"), r.intParam("internalVersion", 0), r.param("memo"), r.param("addr", ""));
            return Json.result(null);
        });
        b.on("sys/getServiceInfo", this::getServiceInfo);
        b.on("sys/getImgMap", this::getImgMap);
    }

    /** Publishes a new Android version; the next sys/getLatestVersion announces it. */
    public void publishVersion(String version, int internalVersion, String memo, String addr) {
        this.version = version;
        this.internalVersion = internalVersion;
        this.memo = memo;
        this.addr = addr;
    }

    /** systemType -> data.android {version, internalVersion, memo, addr} (UpdateManger.parseUpdateData). */
    Object getLatestVersion(Request r) {
        return Json.ok(Json.map("android", Json.map("version", version,
                "internalVersion", String.valueOf(internalVersion), "memo", memo, "addr", addr)));
    }

    /**
     * data {serviceAccount, serviceTel [{name, value}] (entry 0 the service line, entry 1 the urgent line that
     * MarginPresenter, WithdrawalSuccessActivity and the order screens read), serviceSkillGroup} (ServiceInfoBean).
     */
    Object getServiceInfo(Request r) {
        return Json.ok(Json.map(
                "serviceAccount", service.userId,
                "serviceTel", new Object[]{Json.map("name", "客服电话", "value", serviceTel),
                        Json.map("name", "紧急联系电话", "value", urgentTel)},
                "serviceSkillGroup", Json.map("service", "service", "proprietary", "proprietary")));
    }

    /** Start ad for AdsActivity: data {imgUrl, ext} (AdsBean.DataBean). */
    Object getImgMap(Request r) {
        String img = adImgUrl != null ? adImgUrl : b.area(ImageApi.class).url("ad");
        return Json.ok(Json.map("imgUrl", img, "ext", adExt));
    }
}
