/*
 * Binds a tool bean at a list position and reports clicks back with that same position and bean.
 */
package com.ixvatra.security.newmain;

interface ToolBeanView {
    void bindToolBean(int position, NewToolBean toolBean);
    void setOnToolBeanClickListener(OnToolBeanClickListener listener);
    interface OnToolBeanClickListener {
        void onClick(int position, NewToolBean toolBean);
    }
}
