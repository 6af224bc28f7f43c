/*
 * Replacement for the Jidcoo CommentView: one page of comments (read from JSON with Gson).
 * JSON: {"currentPage":1,"totalPages":3,"comments":[{"id":..,"fid":..,"pid":0,"date":..,"posterName":"..",
 * "comment":"..","replyCurrentPage":1,"replyTotalPages":2,"replies":[{"id":..,"kid":<fid of its comment>,
 * "pid":..,"date":..,"replierName":"..","reply":".."}]}]}. Replies of a reply page are matched to their
 * comment by fid.
 */
package com.jidcoo.android.widget.commentview.defaults;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one page of comments in plain fields with no setup logic. Its list getters never return
 * null: getComments hands back a new empty list on each call when none was read, so anything added
 * to that list is lost, while getReplies stores its new list so added replies stay.
 */
public class DefaultCommentModel {

    private int currentPage;
    private int totalPages;
    private List<Comment> comments;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<Comment> getComments() {
        return comments == null ? new ArrayList<>() : comments;
    }

    public static class Comment {
        private long id;
        private long fid;
        private long pid;
        private long date;
        private String posterName;
        private String comment;
        private int replyCurrentPage;
        private int replyTotalPages;
        private List<Reply> replies;

        public void setId(long id) {
            this.id = id;
        }

        public long getFid() {
            return fid;
        }

        public void setFid(long fid) {
            this.fid = fid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public String getPosterName() {
            return posterName;
        }

        public void setPosterName(String posterName) {
            this.posterName = posterName;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getReplyCurrentPage() {
            return replyCurrentPage;
        }

        public void setReplyCurrentPage(int replyCurrentPage) {
            this.replyCurrentPage = replyCurrentPage;
        }

        public int getReplyTotalPages() {
            return replyTotalPages;
        }

        public List<Reply> getReplies() {
            if (replies == null) {
                replies = new ArrayList<>();
            }
            return replies;
        }

        public static class Reply {
            private long id;
            private long kid;
            private long pid;
            private long date;
            private String replierName;
            private String reply;

            public long getId() {
                return id;
            }

            public long getKid() {
                return kid;
            }

            public void setKid(long kid) {
                this.kid = kid;
            }

            public void setPid(long pid) {
                this.pid = pid;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public String getReplierName() {
                return replierName;
            }

            public void setReplierName(String replierName) {
                this.replierName = replierName;
            }

            public String getReply() {
                return reply;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }
        }
    }
}
