/*
 * Paged response for a user's questions with answers. It holds a status code and a data block with
 * the current page, the total page count and a list of rows. Each row carries asker details, the
 * question and answer, the answerer's name, counts and a score.
 */
package com.caldanor.vista.labor.module.user.bean;

import java.util.List;

public class MyAskPsyListBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Both are ints defaulting to 0 when absent, so currPage 0 with totalPage 0 compares
         * equal, exactly as being on the last page does.
         */
        private int totalPage;
        private int currPage;

        /**
         * Returns the stored list reference itself, so it is null when the response has no list,
         * and callers share one instance.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public static class ListBean {

            private String id;
            private String question;
            private String answer;
            private String answerName;
            private String createTime;
            private int anonymity;
            private String questionUserName;
            private String questionLaborName;
            private String questionUserAvatar;
            private String questionId;
            /**
             * faqs_img keeps its snake_case name among camelCase fields; renaming it changes the
             * property name that any name-based mapping looks for.
             */
            private String faqs_img;
            private int visitation;
            private String score;

            public String getId() {
                return id;
            }

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }

            public String getAnswerName() {
                return answerName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getAnonymity() {
                return anonymity;
            }

            public String getQuestionUserName() {
                return questionUserName;
            }

            public String getQuestionLaborName() {
                return questionLaborName;
            }

            public String getQuestionUserAvatar() {
                return questionUserAvatar;
            }

            public String getQuestionId() {
                return questionId;
            }

            public String getFaqs_img() {
                return faqs_img;
            }

            public int getVisitation() {
                return visitation;
            }

            public String getScore() {
                return score;
            }

            /**
             * score is the only row field with a setter, so it is the one value callers can change
             * on a loaded row without rebuilding the list.
             */
            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
