package syvavan.senseme.com.effects.entity;

import java.util.List;

/**
 * One title (category) of the beauty panel, as read from the beauty title json: its uid, the
 * content lists (adapter enums) it shows, its bottom groups and the sub-menu item selected in it.
 */
public class BeautyTitleResponse {
    public String uid;
    public String name;
    public boolean selected;
    public int beauty_type;
    /** Content lists shown under this title. */
    public List<String> third_adapter_enum;
    /** The content list currently shown. */
    public String sub_selected_adapter_enum;
    public List<Groups> groups;
    /** Asset json of each content list, in the order of third_adapter_enum. */
    public List<String> assets_path_sub_menus;
    private String curr_sub_menu_select_uid;

    public String getCurr_sub_menu_select_uid() {
        return curr_sub_menu_select_uid;
    }

    public void setCurr_sub_menu_select_uid(String curr_sub_menu_select_uid) {
        this.curr_sub_menu_select_uid = curr_sub_menu_select_uid;
    }

    /** A bottom group button; a click scrolls the content list to the item scroll_to_position_uid. */
    public static class Groups {
        public String uid;
        public String name;
        public boolean selected;
        public String scroll_to_position_uid;
    }
}
