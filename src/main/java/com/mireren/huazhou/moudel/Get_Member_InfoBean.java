package com.mireren.huazhou.moudel;

/**
 * Member info reply: CreatorListActivity only declares a field of this type.
 */
public class Get_Member_InfoBean {
}
