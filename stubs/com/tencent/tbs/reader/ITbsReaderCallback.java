/*
 * Stand-in for the TBS file reader (com.tencent.tbs.reader): hears how opening a document went
 * (see TbsFileInterfaceImpl.openFileReader).
 */
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {

    void onCallBackAction(Integer actionType, Object args, Object result);
}
