// Stands in for Tencent IM SDK TIMElem: one part of an IM message.
package com.tencent;

public abstract class TIMElem {
}
