/*
 * Models the channel menu: a top object with errorCode and a list of channels, each channel
 * holding display flags, a list style, a jump address and its sub-channels. Every level implements
 * Serializable so the whole tree can be written out in one piece; a non-serializable member
 * anywhere in it would make writing fail. With no explicit serialVersionUID, the runtime derives
 * one from each class's shape, so adding or removing fields changes it. Sub-channels also
 * implement Parcelable, writing and reading ID then Channel_Name in the same order.
 */
package com.mireren.huazhou.moudel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of OP=GetChannelListJson: the news channels, each with its sub-channels. Serializable so
 * it can be stored locally; sub-channels are Parcelable too, as pages get them in a Bundle.
 */
public class Menu implements Serializable {

    private String errorCode;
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
     * The list style and the bit_ flags are kept as strings; compare them as text, for example
     * against "13", not as numbers.
     */
    public static class DataBean implements Serializable {
        private String ID;
        private String Channel_Name;
        private String type;
        private String int_list_style;
        private String bit_show_Index;
        private String bit_pub_user;
        private String bit_Master_Show;
        /** Address a web channel (list style "13") opens. */
        private String URL_GoTo;
        /**
         * Sub-channels, null until set; each carries only ID and name, so a page handed one
         * sub-channel has none of the parent channel's fields.
         */
        private List<ChannelTwoBean> ChannelTwo;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public void setChannel_Name(String Channel_Name) {
            this.Channel_Name = Channel_Name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getInt_list_style() {
            return int_list_style;
        }

        public void setInt_list_style(String int_list_style) {
            this.int_list_style = int_list_style;
        }

        public String getBit_show_Index() {
            return bit_show_Index;
        }

        public void setBit_show_Index(String bit_show_Index) {
            this.bit_show_Index = bit_show_Index;
        }

        public String getBit_pub_user() {
            return bit_pub_user;
        }

        public void setBit_pub_user(String bit_pub_user) {
            this.bit_pub_user = bit_pub_user;
        }

        public String getBit_Master_Show() {
            return bit_Master_Show;
        }

        public void setBit_Master_Show(String bit_Master_Show) {
            this.bit_Master_Show = bit_Master_Show;
        }

        public String getURL_GoTo() {
            return URL_GoTo;
        }

        public void setURL_GoTo(String URL_GoTo) {
            this.URL_GoTo = URL_GoTo;
        }

        public List<ChannelTwoBean> getChannelTwo() {
            return ChannelTwo;
        }

        public void setChannelTwo(List<ChannelTwoBean> ChannelTwo) {
            this.ChannelTwo = ChannelTwo;
        }

        /**
         * Needs Serializable as well as Parcelable because it sits inside the serialized DataBean
         * list; dropping either interface breaks one of the two paths.
         */
        public static class ChannelTwoBean implements Serializable, Parcelable {
            private String ID;
            private String Channel_Name;

            /**
             * No-argument constructor for code that builds an instance and fills it through the
             * setters.
             */
            public ChannelTwoBean() {
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them: ID, then Channel_Name.
             * A new field must be added at the same position in both methods, or values shift into
             * the wrong fields.
             */
            protected ChannelTwoBean(Parcel in) {
                ID = in.readString();
                Channel_Name = in.readString();
            }

            /**
             * Android looks up this public static field named CREATOR to rebuild instances from a
             * Parcel; renaming it or making it non-static breaks unparceling.
             */
            public static final Creator<ChannelTwoBean> CREATOR = new Creator<ChannelTwoBean>() {
                @Override
                public ChannelTwoBean createFromParcel(Parcel in) {
                    return new ChannelTwoBean(in);
                }

                @Override
                public ChannelTwoBean[] newArray(int size) {
                    // Allocates an array of the requested size for the framework to fill.
                    return new ChannelTwoBean[size];
                }
            };

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getChannel_Name() {
                return Channel_Name;
            }

            public void setChannel_Name(String Channel_Name) {
                this.Channel_Name = Channel_Name;
            }

            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors, which matches writeToParcel
                // writing only two strings.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(ID);
                dest.writeString(Channel_Name);
            }
        }
    }
}
