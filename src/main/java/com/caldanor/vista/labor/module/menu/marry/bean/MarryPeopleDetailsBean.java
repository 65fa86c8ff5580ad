/*
 * Wraps a code and a DataBean whose only content is a BaseBean describing one person's profile.
 * The extra level means a reader must walk data, then base, and either step can be null when never
 * set. The innermost bean mixes a nullable Long id with primitive ints that read 0 when unset, and
 * carries isLove and isHate alongside the profile fields. Nothing here validates or derives a
 * value.
 */
package com.caldanor.vista.labor.module.menu.marry.bean;

public class MarryPeopleDetailsBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; getBase hands back the same object held here, so changes made through it
         * show in this bean.
         */
        private BaseBean base;

        public BaseBean getBase() {
            return base;
        }

        public void setBase(BaseBean base) {
            this.base = base;
        }

        public static class BaseBean {

            /**
             * id is a boxed Long and may be null, unlike the int fields; unboxing a null id into a
             * long throws a NullPointerException.
             */
            private Long id;
            private String nickname;
            private String sex;
            private int age;
            /**
             * height and age read 0 when never set, the same as an explicit zero.
             */
            private int height;
            private String address;
            private String displayUrl;
            private int maritalStatus;
            private String education;
            /**
             * The income pair is stored unchecked, so incomeBottom may exceed incomeTop if set
             * that way.
             */
            private int incomeBottom;
            private int incomeTop;
            /**
             * hasChild is an int rather than a boolean, so any integer can be stored.
             */
            private int hasChild;
            private String introduce;
            /**
             * isLove and isHate are independent ints; nothing here stops both from being set at
             * once, and both read 0 when unset.
             */
            private int isLove;
            private int isHate;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDisplayUrl() {
                return displayUrl;
            }

            public void setDisplayUrl(String displayUrl) {
                this.displayUrl = displayUrl;
            }

            public int getMaritalStatus() {
                return maritalStatus;
            }

            public void setMaritalStatus(int maritalStatus) {
                this.maritalStatus = maritalStatus;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public int getIncomeBottom() {
                return incomeBottom;
            }

            public void setIncomeBottom(int incomeBottom) {
                this.incomeBottom = incomeBottom;
            }

            public int getIncomeTop() {
                return incomeTop;
            }

            public void setIncomeTop(int incomeTop) {
                this.incomeTop = incomeTop;
            }

            public int getHasChild() {
                return hasChild;
            }

            public void setHasChild(int hasChild) {
                this.hasChild = hasChild;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public int getIsLove() {
                return isLove;
            }

            public void setIsLove(int isLove) {
                this.isLove = isLove;
            }

            public int getIsHate() {
                return isHate;
            }

            public void setIsHate(int isHate) {
                this.isHate = isHate;
            }
        }
    }
}
