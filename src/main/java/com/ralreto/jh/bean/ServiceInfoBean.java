/*
 * Maps the customer service info reply: Gson fills code, message and a data object holding a
 * service account, a prompt text, a list of phone entries and a pair of skill group names. Every
 * level has setters, so the object can also be built or patched by hand after parsing. The nested
 * classes are static, so Gson can create them without an outer instance.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * sys/getServiceInfo? 的应答：客服账号、客服电话和客服技能组。
 * data : {"serviceAccount":"10001","servicePrompt":"...","serviceTel":[{"value":"400-800-8000"}],
 *         "serviceSkillGroup":{"service":"service","proprietary":"proprietary"}}
 */
public class ServiceInfoBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Parses with a fresh Gson; nested objects are built from the JSON shape shown above, and keys
     * not declared here are ignored.
     */
    public static ServiceInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, ServiceInfoBean.class);
    }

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

        /**
         * 客服的用户 id（环信聊天对象）。
         */
        private String serviceAccount;
        private String servicePrompt;
        /**
         * 客服电话；保证金页读第 0 个（客服）和第 1 个（紧急）。
         */
        private List<ServiceTelBean> serviceTel;
        /**
         * Null when the reply has no serviceSkillGroup object, so check it before calling its
         * getters.
         */
        private ServiceSkillGroupBean serviceSkillGroup;

        public String getServiceAccount() {
            return serviceAccount;
        }

        public void setServiceAccount(String serviceAccount) {
            this.serviceAccount = serviceAccount;
        }

        public String getServicePrompt() {
            return servicePrompt;
        }

        public void setServicePrompt(String servicePrompt) {
            this.servicePrompt = servicePrompt;
        }

        /**
         * Returns the stored list itself, not a copy, so changes through it affect this bean; it
         * is null if serviceTel was absent.
         */
        public List<ServiceTelBean> getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(List<ServiceTelBean> serviceTel) {
            this.serviceTel = serviceTel;
        }

        public ServiceSkillGroupBean getServiceSkillGroup() {
            return serviceSkillGroup;
        }

        public void setServiceSkillGroup(ServiceSkillGroupBean serviceSkillGroup) {
            this.serviceSkillGroup = serviceSkillGroup;
        }

        /**
         * Each phone number arrives wrapped in an object with a single value key, which is why
         * this is a one-field class rather than a plain string list.
         */
        public static class ServiceTelBean {

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * 技能组名：自营商品找 proprietary，其他找 service。
         */
        public static class ServiceSkillGroupBean {

            private String service;
            private String proprietary;

            public String getService() {
                return service;
            }

            public void setService(String service) {
                this.service = service;
            }

            public String getProprietary() {
                return proprietary;
            }

            public void setProprietary(String proprietary) {
                this.proprietary = proprietary;
            }
        }
    }
}
