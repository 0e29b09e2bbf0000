/*
 * A read-only user profile with only getters, so values stay as parsed; int fields default to 0
 * and object fields to null when not sent.
 */
package com.ralreto.jh.bean.ddqv2;

/**
 * “我的”页面用的用户信息（user/getUserInfo）：头像、昵称、手机号、学生认证、开店(shopAuth)与商家认证(orgAuth)状态，
 * 以及展会认证状态 exhibition（没有时为 null）。
 */
public class V2NewUserinfoBaen {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String nickName;
        private String phone;
        private AvatarBean avatar;
        /**
         * isStudent, shopAuth and orgAuth are raw ints with no named values defined here, so
         * callers compare numbers directly, and an absent key leaves 0.
         */
        private int isStudent;
        private int shopAuth;
        private int orgAuth;
        /**
         * Check getExhibition() for null before calling getStatus(), because a null exhibition
         * leaves no status to read.
         */
        private ExhibitionBean exhibition;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public int getIsStudent() {
            return isStudent;
        }

        public int getShopAuth() {
            return shopAuth;
        }

        public int getOrgAuth() {
            return orgAuth;
        }

        public ExhibitionBean getExhibition() {
            return exhibition;
        }

        public static class AvatarBean {
            private String thumbUrl;

            public String getThumbUrl() {
                return thumbUrl;
            }
        }

        public static class ExhibitionBean {
            private int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
