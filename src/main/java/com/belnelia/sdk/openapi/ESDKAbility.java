/*
 * Lists SDK abilities, each with an id and a display name; MAX carries empty values, and toString
 * renders an entry as [id:name].
 */
package com.belnelia.sdk.openapi;

public enum ESDKAbility {

    /**
     * 游戏录屏
     */
    ABILITY_GAME_RECORDER("5684f890e4b0fc7539d66a10","游戏录屏"),
    /**
     * 云点播SDK
     */
    ABILITY_VOD("5684f53ee4b0fc7539d66a0b","云点播SDK|API"),
    /**
     * 视频分享
     */
    ABILITY_VIDEO_SHARE("5684faf3e4b0fc7539d66a19","视频分享"),
    MAX("","")
    ;
    public String abid;
    public String name;
    ESDKAbility(String abid,String name){
        this.abid = abid;
        this.name = name;
    }
    @Override
    public String toString() {
        return "["+abid+":"+name+"]";
    }
}
