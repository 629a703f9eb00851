// Stand-in for YSDK's relation result; its callers read nothing of it.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
