/*
 * Carries a message type code, two int parameters and a string; each constructor calls Init first,
 * so any field it does not set stays 0 or the empty string. The four constants define type codes 1
 * to 4.
 */
package com.torlalin.freecell;

public class NativeMsg{
    public static final int Msg_GameService_LoginSuccessed = 1;
    public static final int Msg_GameServices_LoginFailed = 2;
    public static final int Msg_FileDownload_Completed = 3;
    public static final int Msg_FileDownload_Failed = 4;

    public int mMsgType;
    public int mParam1;
    public int mParam2;
    public String mString;

    public NativeMsg(int msgType)
    {
        Init();
        mMsgType = msgType;
    }

    public NativeMsg(int msgType, int v)
    {
        Init();
        mMsgType = msgType;
        mParam1 = v;
    }

    public NativeMsg(int msgType, int param1, int param2)
    {
        Init();

        mMsgType = msgType;
        mParam1 = param1;
        mParam2 = param2;
    }

    public NativeMsg(int msgType, int param1, int param2, String str)
    {
        Init();
        mMsgType = msgType;
        mParam1 = param1;
        mParam2 = param2;
        mString = str;
    }

    public NativeMsg(int msgType, String str)
    {
        Init();
        mMsgType = msgType;
        mString = str;
    }
    /**
     * Must run before a constructor assigns its arguments; calling it afterwards would wipe the
     * values just set.
     */
    private  void Init()
    {
        mMsgType = 0;
        mParam1 = 0;
        mParam2 = 0;
        mString = "";
    }
}
