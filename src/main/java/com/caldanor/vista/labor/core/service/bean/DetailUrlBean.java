/*
 * Data holder for a detail link: a type, a target and a nested InfoBean with an item id, a url, an
 * anonymous flag and the sender's avatar and name. It has no logic. Each field pairs one to one
 * with a getter and setter, and object fields stay null until set.
 */
package com.caldanor.vista.labor.core.service.bean;

public class DetailUrlBean {
    private String type;
    private String target;
    private InfoBean info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Nested details of the link. anonymous is a primitive, so it reads false when never set,
     * while the string fields read null.
     */
    public static class InfoBean {
        private String itemId;
        private String url;
        private boolean anonymous;
        private String senderAvatar;
        private String senderName;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isAnonymous() {
            return anonymous;
        }

        public void setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
        }

        public String getSenderAvatar() {
            return senderAvatar;
        }

        public void setSenderAvatar(String senderAvatar) {
            this.senderAvatar = senderAvatar;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }
    }
}
