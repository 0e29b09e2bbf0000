/*
 * Models the exhibition booth list as a code/message wrapper, a DataBean with a single list, and
 * one DataListBean per booth that nests a UserBean for the owner. There is no total count, so the
 * only way to know how many booths arrived is the size of the list itself. Reading an avatar takes
 * getData().getDataList().get(i).getUser().getAvatarId(), and data, dataList and user can each be
 * null along that path.
 */
package com.ralreto.jh.bean.ddqv2;

import java.util.List;

/**
 * 展会展位列表（exhibition/pageList）的应答：data.dataList 每项为一个展位，
 * name 为展位（店铺）名称，cabinetCode 为展位号，user.avatarId 为店主头像的图片 id。
 */
public class ExhibitionPageListBaen {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            /**
             * The nested user object carries only the avatar id, so the owner's id is read from
             * this field and not from user.
             */
            private String userId;
            private String name;
            private String cabinetCode;
            /**
             * Can be null even when the booth entry exists, so test it before calling
             * getAvatarId().
             */
            private UserBean user;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCabinetCode() {
                return cabinetCode;
            }

            public void setCabinetCode(String cabinetCode) {
                this.cabinetCode = cabinetCode;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Holds a single field; any other owner details have no place in this class.
             */
            public static class UserBean {
                private String avatarId;

                public String getAvatarId() {
                    return avatarId;
                }

                public void setAvatarId(String avatarId) {
                    this.avatarId = avatarId;
                }
            }
        }
    }
}
