/*
 * A bean for an article list reply: errorCode and a list of DataBean rows whose Strings are read
 * through getters, with only IsAttention settable. Each row also implements MultiItemEntity, so a
 * multi-type list adapter asks it for its view type through getItemType. That method derives the
 * type from PicUrl and Bit_show_pic only.
 */
package com.mireren.huazhou.moudel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Article list reply (OP=GetArticleList, GetArticleRecommendList). Serializable with its DataBean,
 * because the first page and the carousel are cached to files.
 */
public class ZXDate implements Serializable {

    private String errorCode;
    /**
     * Null until set and possibly empty. Both cases must be handled before the list is cached or
     * shown.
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

    public static class DataBean implements Serializable, MultiItemEntity {
        private String ID;
        private String Title;
        private String Name;
        private String PicUrl;
        private String Int_type;
        private String Int_hist;
        private String PubDate;
        private String Bit_show_pic;
        private String IsLive;
        private String OtherParameter;
        private String Url_app;
        private String Shareurl;
        private String VodUrl;
        private String Headimgurl;
        private String Member_ID;
        private String Int_Praise;
        private String Int_Share;
        private String Int_Comments;
        private String Int_Favorite;
        private String IsAttention;
        private String Bit_state;

        public String getID() {
            return ID;
        }

        public String getTitle() {
            return Title;
        }

        public String getName() {
            return Name;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public String getInt_type() {
            return Int_type;
        }

        public String getInt_hist() {
            return Int_hist;
        }

        public String getPubDate() {
            return PubDate;
        }

        public String getBit_show_pic() {
            return Bit_show_pic;
        }

        public String getIsLive() {
            return IsLive;
        }

        public String getOtherParameter() {
            return OtherParameter;
        }

        public String getUrl_app() {
            return Url_app;
        }

        public String getShareurl() {
            return Shareurl;
        }

        public String getVodUrl() {
            return VodUrl;
        }

        public String getHeadimgurl() {
            return Headimgurl;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public String getInt_Praise() {
            return Int_Praise;
        }

        public String getInt_Share() {
            return Int_Share;
        }

        public String getInt_Comments() {
            return Int_Comments;
        }

        public String getInt_Favorite() {
            return Int_Favorite;
        }

        public String getIsAttention() {
            return IsAttention;
        }

        /**
         * The only setter on a row, so a follow change can be written into the shown row in place.
         * The other fields have no setters in this class.
         */
        public void setIsAttention(String IsAttention) {
            this.IsAttention = IsAttention;
        }

        public String getBit_state() {
            return Bit_state;
        }

        /**
         * The row type by XFragment's rule for its non-video rows: 0 no picture, 1 big picture,
         * 2 three pictures, 3 one small picture.
         */
        @Override
        public int getItemType() {
            // Removes every "null|" piece, so "null|a.jpg" becomes "a.jpg". PicUrl and
            // Bit_show_pic must be non-null here, or this method throws NullPointerException.
            String pic = PicUrl.replace("null|", "");
            String[] strings = pic.split("\\|");
            // Checked on pic rather than on the array length, because "".split returns the
            // one-element array [""].
            if (pic.equals("")) {
                return 0;
            } else if (strings.length > 0 && Bit_show_pic.equals("True")) {
                return 1;
            } else if (strings.length == 1 && strings[0] != null) {
                return Bit_show_pic.equals("False") ? 3 : 1;
            } else if (strings.length == 3 || strings.length == 4) {
                return 2;
            } else {
                return 1;
            }
        }
    }
}
