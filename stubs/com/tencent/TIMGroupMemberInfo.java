// Stands in for Tencent IM SDK TIMGroupMemberInfo: a member of an IM group, handed to listeners only (this stand-in has no server, so none are made).
package com.tencent;

public class TIMGroupMemberInfo {
}
