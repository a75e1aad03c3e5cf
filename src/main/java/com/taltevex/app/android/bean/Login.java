/*
 * Gson target for the sign-up answer: besides the Meta fields it holds results.user, the signed-in
 * user's profile with pid, nickname, id, invite code and link, phone and role.
 */
package com.taltevex.app.android.bean;

/**
 * The answer to a sign-up (other API version).
 */
public class Login extends Meta {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        /**
         * Null when results has no user object.
         */
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private String pid;
            private String nickname;
            /**
             * user_id is text here, while FansListBean holds user ids as int.
             */
            private String user_id;
            private String invite_code;
            /**
             * is_proxy and user_role are strings, not a boolean or number, so any check on them
             * must compare text.
             */
            private String is_proxy;
            private String invite_url;
            private String phone;
            private String user_role;

            public String getPid() {
                return pid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getInvite_code() {
                return invite_code;
            }

            public String getIs_proxy() {
                return is_proxy;
            }

            public String getInvite_url() {
                return invite_url;
            }

            public String getPhone() {
                return phone;
            }

            public String getUser_role() {
                return user_role;
            }
        }
    }
}
