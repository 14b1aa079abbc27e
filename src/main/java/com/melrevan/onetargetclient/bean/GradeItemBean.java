/*
 * BaseBean subclass that adds a ClassBean; its group and type overrides only read and write the
 * fields inherited from BaseBean.
 */
package com.melrevan.onetargetclient.bean;

public class GradeItemBean extends BaseBean{

    private ClassBean classBean;

    public GradeItemBean(int type, String text) {
        super(type, text);
    }

    /**
     * Forwards type, text and id to BaseBean; the two-argument form leaves classBean null.
     */
    public GradeItemBean(int type, String text, int id, ClassBean classBean) {
        super(type, text, id);
        this.classBean = classBean;
    }

    public ClassBean getClassBean() {
        return classBean;
    }

    @Override
    public String getGroup() {
        return group;
    }

    @Override
    public int getType() {
            return type;
        }

    public void setClassBean(ClassBean classBean) {
        this.classBean = classBean;
    }

    @Override
    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public void setType(int type) {
            this.type = type;
        }
}
