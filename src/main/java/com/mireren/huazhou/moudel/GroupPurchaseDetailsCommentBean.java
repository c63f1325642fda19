/*
 * Holds one page of product reviews. The outer object carries errorCode and a list of reviews, and
 * each review owns its own list of replies. Every value, including IDs, scores, praise counts and
 * dates, is kept as a string, so any numeric use needs parsing by the caller first. Nothing here
 * checks or fills in data: every field stays null until set, so a missing list is null rather than
 * empty.
 */
package com.mireren.huazhou.moudel;

import java.util.List;

/**
 * GetProductCommentList reply: one page of product reviews, each with its replies.
 */
public class GroupPurchaseDetailsCommentBean {

    /**
     * Status of the reply as text; this class gives no meaning to any particular value.
     */
    private String errorCode;
    /**
     * Reviews in the order they were set; null until set, so check before iterating or taking a
     * size.
     */
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One review: the author's member ID, display name and avatar address, the review text, score,
     * image, praise count and publish date, plus the replies under it.
     */
    public static class DataBean {

        private String ID;
        private String Product_ID;
        private String Member_ID;
        private String RealName;
        private String Headimgurl;
        private String ContentEvaluation;
        /**
         * Score_product is a string, so comparing or averaging scores needs parsing, and an empty
         * or non-numeric value would fail there.
         */
        private String Score_product;
        private String Image;
        /**
         * Praise count arrives as text despite the Int_ prefix; convert it before comparing or
         * adding to it.
         */
        private String Int_praise;
        private String PubDate;
        /**
         * Replies under this review; null until set, so a review with no replies may give null
         * here instead of an empty list.
         */
        private List<CommentReplyBean> CommentReply;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getProduct_ID() {
            return Product_ID;
        }

        public void setProduct_ID(String Product_ID) {
            this.Product_ID = Product_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getHeadimgurl() {
            return Headimgurl;
        }

        public void setHeadimgurl(String Headimgurl) {
            this.Headimgurl = Headimgurl;
        }

        public String getContentEvaluation() {
            return ContentEvaluation;
        }

        public void setContentEvaluation(String ContentEvaluation) {
            this.ContentEvaluation = ContentEvaluation;
        }

        public String getScore_product() {
            return Score_product;
        }

        public void setScore_product(String Score_product) {
            this.Score_product = Score_product;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getInt_praise() {
            return Int_praise;
        }

        public void setInt_praise(String Int_praise) {
            this.Int_praise = Int_praise;
        }

        public String getPubDate() {
            return PubDate;
        }

        public void setPubDate(String PubDate) {
            this.PubDate = PubDate;
        }

        public List<CommentReplyBean> getCommentReply() {
            return CommentReply;
        }

        public void setCommentReply(List<CommentReplyBean> CommentReply) {
            this.CommentReply = CommentReply;
        }

        /**
         * One reply line: the replying member's ID and name and the reply text, with no ID or date
         * of its own, so replies can only be shown in list order.
         */
        public static class CommentReplyBean {

            private String Member_ID;
            private String RealName;
            private String ContentReply;

            public String getMember_ID() {
                return Member_ID;
            }

            public void setMember_ID(String Member_ID) {
                this.Member_ID = Member_ID;
            }

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }

            public String getContentReply() {
                return ContentReply;
            }

            public void setContentReply(String ContentReply) {
                this.ContentReply = ContentReply;
            }
        }
    }
}
