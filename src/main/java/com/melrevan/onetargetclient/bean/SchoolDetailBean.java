/*
 * School details, all as text: name, typeName, addressName, classAcount, and pName with pPhone;
 * nothing here assigns them, so unset ones are null.
 */
package com.melrevan.onetargetclient.bean;

public class SchoolDetailBean {
    private String addressName;
    private String classAcount;
    private String name;
    private String pName;
    private String pPhone;
    private String typeName;

    public String getAddressName() {
        return addressName;
    }

    /**
     * classAcount is a String, so a count in it must be parsed before arithmetic.
     */
    public String getClassAcount() {
        return classAcount;
    }

    public String getName() {
        return name;
    }

    public String getpName() {
        return pName;
    }

    public String getpPhone() {
        return pPhone;
    }

    public String getTypeName() {
        return typeName;
    }
}
