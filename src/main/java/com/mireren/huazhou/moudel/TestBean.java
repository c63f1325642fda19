/*
 * Holds an errorCode and a list of DataBean entries, and each entry may carry its own list of
 * ChannelTwoBean entries, giving a two-level tree. All three classes implement Serializable, so a
 * whole TestBean, nested lists included, can go through Java serialization. This works only if the
 * List objects placed in it are themselves serializable, such as ArrayList, because the declared
 * List type does not guarantee it.
 */
package com.mireren.huazhou.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes that value, and previously serialized instances then fail to deserialize.
 */
public class TestBean  implements Serializable{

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

    public static class DataBean implements Serializable{
        /**
         * Most of these fields are public as well as having accessors, so code can write them
         * directly and bypass the setters. ChannelTwo and Flag are private and are reachable only
         * through their methods.
         */
        public String Channel_Name;
        public String ID;
        public String bit_Master_Show;
        public String bit_show_Index;

        public String bit_pub_user;
        public String int_list_style;
        public String Channel_icon;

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


        public String getInt_list_style() {
            return int_list_style;
        }

        public void setInt_list_style(String int_list_style) {
            this.int_list_style = int_list_style;
        }


        public String getChannel_icon() {
            return Channel_icon;
        }

        /**
         * The parameter differs in case from the field, so the unqualified assignment writes the
         * field Channel_icon.
         */
        public void setChannel_icon(String channel_icon) {
            Channel_icon = channel_icon;
        }

        public String getBit_show_Index() {
            return bit_show_Index;
        }

        public void setBit_show_Index(String bit_show_Index) {
            this.bit_show_Index = bit_show_Index;
        }

        @Override
        public String toString() {
            // Prints only Channel_Name, bit_Master_Show, bit_show_Index, bit_pub_user and
            // ChannelTwo. The first four are joined without commas, so Channel_Name A and
            // bit_Master_Show 1 give DataBean{Channel_Name='A'bit_Master_Show='1'...
            // ChannelTwoBean has no toString, so its elements print as the class name and a hash
            // code.
            return "DataBean{" +
                    "Channel_Name='" + Channel_Name + '\'' +
                    "bit_Master_Show='" + bit_Master_Show + '\'' +
                    "bit_show_Index='" + bit_show_Index + '\'' +
                    "bit_pub_user='" + bit_pub_user + '\'' +
                    ", ChannelTwo=" + ChannelTwo +

                    '}';
        }

        private List<ChannelTwoBean> ChannelTwo;
        /**
         * Flag is a primitive boolean, so it reads false until setFlag is called, and its getter
         * uses the is-prefix form.
         */
        private boolean Flag;

        public boolean isFlag() {
            return Flag;
        }

        public void setFlag(boolean flag) {
            Flag = flag;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String type;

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

        public List<ChannelTwoBean> getChannelTwo() {
            return ChannelTwo;
        }

        public void setChannelTwo(List<ChannelTwoBean> ChannelTwo) {
            this.ChannelTwo = ChannelTwo;
        }

        public static class ChannelTwoBean implements Serializable{

            private String ID;
            private String Channel_Name;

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
        }
    }
}
