package com.valvorix.roadcast;

/**
 * Holds only int constants, grouped by nested class, with no state and no methods. Each field is
 * static final with a constant initializer, so Java copies its value into every class that reads
 * it at compile time. If a number here changes, every class that reads it must be recompiled, or
 * it keeps the old number. Being compile-time constants, these fields can also appear as
 * annotation arguments and as switch case labels, which other fields cannot.
 */
public final class R2 {
    /**
     * Holds 302 constants numbered 1647 through 1948, each one more than the entry above it. Names
     * run in ascending character order. Adding a name in the middle shifts every later value up by
     * one, and the last value would then be 1949.
     */
    public static final class dimen {
        /**
         * This first entry sets the base of the group's range. Every later value equals 1647 plus
         * the entry's position counted from zero.
         */
        public static final int abc_action_bar_content_inset_material = 1647;
        public static final int abc_action_bar_content_inset_with_nav = 1648;
        public static final int abc_action_bar_default_height_material = 1649;
        public static final int abc_action_bar_default_padding_end_material = 1650;
        public static final int abc_action_bar_default_padding_start_material = 1651;
        public static final int abc_action_bar_elevation_material = 1652;
        public static final int abc_action_bar_icon_vertical_padding_material = 1653;
        public static final int abc_action_bar_overflow_padding_end_material = 1654;
        public static final int abc_action_bar_overflow_padding_start_material = 1655;
        public static final int abc_action_bar_stacked_max_height = 1656;
        public static final int abc_action_bar_stacked_tab_max_width = 1657;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 1658;
        public static final int abc_action_bar_subtitle_top_margin_material = 1659;
        public static final int abc_action_button_min_height_material = 1660;
        public static final int abc_action_button_min_width_material = 1661;
        public static final int abc_action_button_min_width_overflow_material = 1662;
        public static final int abc_alert_dialog_button_bar_height = 1663;
        public static final int abc_alert_dialog_button_dimen = 1664;
        public static final int abc_button_inset_horizontal_material = 1665;
        public static final int abc_button_inset_vertical_material = 1666;
        public static final int abc_button_padding_horizontal_material = 1667;
        public static final int abc_button_padding_vertical_material = 1668;
        public static final int abc_cascading_menus_min_smallest_width = 1669;
        public static final int abc_config_prefDialogWidth = 1670;
        public static final int abc_control_corner_material = 1671;
        public static final int abc_control_inset_material = 1672;
        public static final int abc_control_padding_material = 1673;
        public static final int abc_dialog_corner_radius_material = 1674;
        public static final int abc_dialog_fixed_height_major = 1675;
        public static final int abc_dialog_fixed_height_minor = 1676;
        public static final int abc_dialog_fixed_width_major = 1677;
        public static final int abc_dialog_fixed_width_minor = 1678;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 1679;
        public static final int abc_dialog_list_padding_top_no_title = 1680;
        public static final int abc_dialog_min_width_major = 1681;
        public static final int abc_dialog_min_width_minor = 1682;
        public static final int abc_dialog_padding_material = 1683;
        public static final int abc_dialog_padding_top_material = 1684;
        public static final int abc_dialog_title_divider_material = 1685;
        public static final int abc_disabled_alpha_material_dark = 1686;
        public static final int abc_disabled_alpha_material_light = 1687;
        public static final int abc_dropdownitem_icon_width = 1688;
        public static final int abc_dropdownitem_text_padding_left = 1689;
        public static final int abc_dropdownitem_text_padding_right = 1690;
        public static final int abc_edit_text_inset_bottom_material = 1691;
        public static final int abc_edit_text_inset_horizontal_material = 1692;
        public static final int abc_edit_text_inset_top_material = 1693;
        public static final int abc_floating_window_z = 1694;
        public static final int abc_list_item_height_large_material = 1695;
        public static final int abc_list_item_height_material = 1696;
        public static final int abc_list_item_height_small_material = 1697;
        public static final int abc_list_item_padding_horizontal_material = 1698;
        public static final int abc_panel_menu_list_width = 1699;
        public static final int abc_progress_bar_height_material = 1700;
        public static final int abc_search_view_preferred_height = 1701;
        public static final int abc_search_view_preferred_width = 1702;
        public static final int abc_seekbar_track_background_height_material = 1703;
        public static final int abc_seekbar_track_progress_height_material = 1704;
        public static final int abc_select_dialog_padding_start_material = 1705;
        public static final int abc_switch_padding = 1706;
        public static final int abc_text_size_body_1_material = 1707;
        public static final int abc_text_size_body_2_material = 1708;
        public static final int abc_text_size_button_material = 1709;
        public static final int abc_text_size_caption_material = 1710;
        public static final int abc_text_size_display_1_material = 1711;
        public static final int abc_text_size_display_2_material = 1712;
        public static final int abc_text_size_display_3_material = 1713;
        public static final int abc_text_size_display_4_material = 1714;
        public static final int abc_text_size_headline_material = 1715;
        public static final int abc_text_size_large_material = 1716;
        public static final int abc_text_size_medium_material = 1717;
        public static final int abc_text_size_menu_header_material = 1718;
        public static final int abc_text_size_menu_material = 1719;
        public static final int abc_text_size_small_material = 1720;
        public static final int abc_text_size_subhead_material = 1721;
        public static final int abc_text_size_subtitle_material_toolbar = 1722;
        public static final int abc_text_size_title_material = 1723;
        public static final int abc_text_size_title_material_toolbar = 1724;
        public static final int action_bar_size = 1725;
        public static final int activity_horizontal_margin = 1726;
        public static final int activity_vertical_margin = 1727;
        public static final int appcompat_dialog_background_inset = 1728;
        public static final int browser_actions_context_menu_max_width = 1729;
        public static final int browser_actions_context_menu_min_padding = 1730;
        public static final int cardview_compat_inset_shadow = 1731;
        public static final int cardview_default_elevation = 1732;
        public static final int cardview_default_radius = 1733;
        public static final int com_facebook_auth_dialog_corner_radius = 1734;
        public static final int com_facebook_auth_dialog_corner_radius_oversized = 1735;
        public static final int com_facebook_button_corner_radius = 1736;
        public static final int com_facebook_button_login_corner_radius = 1737;
        public static final int com_facebook_likeboxcountview_border_radius = 1738;
        public static final int com_facebook_likeboxcountview_border_width = 1739;
        public static final int com_facebook_likeboxcountview_caret_height = 1740;
        public static final int com_facebook_likeboxcountview_caret_width = 1741;
        public static final int com_facebook_likeboxcountview_text_padding = 1742;
        public static final int com_facebook_likeboxcountview_text_size = 1743;
        public static final int com_facebook_likeview_edge_padding = 1744;
        public static final int com_facebook_likeview_internal_padding = 1745;
        public static final int com_facebook_likeview_text_size = 1746;
        public static final int com_facebook_profilepictureview_preset_size_large = 1747;
        public static final int com_facebook_profilepictureview_preset_size_normal = 1748;
        public static final int com_facebook_profilepictureview_preset_size_small = 1749;
        public static final int compat_button_inset_horizontal_material = 1750;
        public static final int compat_button_inset_vertical_material = 1751;
        public static final int compat_button_padding_horizontal_material = 1752;
        public static final int compat_button_padding_vertical_material = 1753;
        public static final int compat_control_corner_material = 1754;
        public static final int compat_notification_large_icon_max_height = 1755;
        public static final int compat_notification_large_icon_max_width = 1756;
        public static final int cp_dialog_height = 1757;
        public static final int cp_dialog_width = 1758;
        public static final int default_circle_indicator_radius = 1759;
        public static final int default_circle_indicator_stroke_width = 1760;
        public static final int default_dimension = 1761;
        public static final int default_line_indicator_gap_width = 1762;
        public static final int default_line_indicator_line_width = 1763;
        public static final int default_line_indicator_stroke_width = 1764;
        public static final int default_title_indicator_clip_padding = 1765;
        public static final int default_title_indicator_footer_indicator_height = 1766;
        public static final int default_title_indicator_footer_indicator_underline_padding = 1767;
        public static final int default_title_indicator_footer_line_height = 1768;
        public static final int default_title_indicator_footer_padding = 1769;
        public static final int default_title_indicator_text_size = 1770;
        public static final int default_title_indicator_title_padding = 1771;
        public static final int default_title_indicator_top_padding = 1772;
        public static final int design_appbar_elevation = 1773;
        public static final int design_bottom_navigation_active_item_max_width = 1774;
        public static final int design_bottom_navigation_active_item_min_width = 1775;
        public static final int design_bottom_navigation_active_text_size = 1776;
        public static final int design_bottom_navigation_elevation = 1777;
        public static final int design_bottom_navigation_height = 1778;
        public static final int design_bottom_navigation_icon_size = 1779;
        public static final int design_bottom_navigation_item_max_width = 1780;
        public static final int design_bottom_navigation_item_min_width = 1781;
        public static final int design_bottom_navigation_margin = 1782;
        public static final int design_bottom_navigation_shadow_height = 1783;
        public static final int design_bottom_navigation_text_size = 1784;
        public static final int design_bottom_sheet_elevation = 1785;
        public static final int design_bottom_sheet_modal_elevation = 1786;
        public static final int design_bottom_sheet_peek_height_min = 1787;
        public static final int design_fab_border_width = 1788;
        public static final int design_fab_elevation = 1789;
        public static final int design_fab_image_size = 1790;
        public static final int design_fab_size_mini = 1791;
        public static final int design_fab_size_normal = 1792;
        public static final int design_fab_translation_z_hovered_focused = 1793;
        public static final int design_fab_translation_z_pressed = 1794;
        public static final int design_navigation_elevation = 1795;
        public static final int design_navigation_icon_padding = 1796;
        public static final int design_navigation_icon_size = 1797;
        public static final int design_navigation_item_horizontal_padding = 1798;
        public static final int design_navigation_item_icon_padding = 1799;
        public static final int design_navigation_max_width = 1800;
        public static final int design_navigation_padding_bottom = 1801;
        public static final int design_navigation_separator_vertical_padding = 1802;
        public static final int design_snackbar_action_inline_max_width = 1803;
        public static final int design_snackbar_action_text_color_alpha = 1804;
        public static final int design_snackbar_background_corner_radius = 1805;
        public static final int design_snackbar_elevation = 1806;
        public static final int design_snackbar_extra_spacing_horizontal = 1807;
        public static final int design_snackbar_max_width = 1808;
        public static final int design_snackbar_min_width = 1809;
        public static final int design_snackbar_padding_horizontal = 1810;
        public static final int design_snackbar_padding_vertical = 1811;
        public static final int design_snackbar_padding_vertical_2lines = 1812;
        public static final int design_snackbar_text_size = 1813;
        public static final int design_tab_max_width = 1814;
        public static final int design_tab_scrollable_min_width = 1815;
        public static final int design_tab_text_size = 1816;
        public static final int design_tab_text_size_2line = 1817;
        public static final int design_textinput_caption_translate_y = 1818;
        public static final int disabled_alpha_material_dark = 1819;
        public static final int disabled_alpha_material_light = 1820;
        public static final int fab_actions_spacing = 1821;
        public static final int fab_icon_size = 1822;
        public static final int fab_labels_margin = 1823;
        public static final int fab_margin = 1824;
        public static final int fab_plus_icon_size = 1825;
        public static final int fab_plus_icon_stroke = 1826;
        public static final int fab_shadow_offset = 1827;
        public static final int fab_shadow_radius = 1828;
        public static final int fab_size_mini = 1829;
        public static final int fab_size_normal = 1830;
        public static final int fab_stroke_width = 1831;
        /**
         * The double underscore in these names is kept as it stands. '_' sorts before lowercase
         * letters, so fastscroll__bubble_corner through fastscroll__handle_width come before
         * fastscroll_default_thickness. Putting them elsewhere would break the name-to-value
         * order.
         */
        public static final int fastscroll__bubble_corner = 1832;
        public static final int fastscroll__bubble_size = 1833;
        public static final int fastscroll__handle_clickable_width = 1834;
        public static final int fastscroll__handle_corner = 1835;
        public static final int fastscroll__handle_height = 1836;
        public static final int fastscroll__handle_inset = 1837;
        public static final int fastscroll__handle_padding = 1838;
        public static final int fastscroll__handle_width = 1839;
        public static final int fastscroll_default_thickness = 1840;
        public static final int fastscroll_margin = 1841;
        public static final int fastscroll_minimum_range = 1842;
        public static final int google_1x = 1843;
        public static final int highlight_alpha_material_colored = 1844;
        public static final int highlight_alpha_material_dark = 1845;
        public static final int highlight_alpha_material_light = 1846;
        public static final int hint_alpha_material_dark = 1847;
        public static final int hint_alpha_material_light = 1848;
        public static final int hint_pressed_alpha_material_dark = 1849;
        public static final int hint_pressed_alpha_material_light = 1850;
        public static final int intro_margin = 1851;
        public static final int intro_message_text_size = 1852;
        public static final int intro_tittle_text_size = 1853;
        public static final int intro_top_margin = 1854;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 1855;
        public static final int item_touch_helper_swipe_escape_max_velocity = 1856;
        public static final int item_touch_helper_swipe_escape_velocity = 1857;
        public static final int landscape_vertical_intro_margin = 1858;
        public static final int landscape_vertical_intro_margin_left = 1859;
        public static final int material_emphasis_disabled = 1860;
        public static final int material_emphasis_high_type = 1861;
        public static final int material_emphasis_medium = 1862;
        public static final int material_text_view_test_line_height = 1863;
        public static final int material_text_view_test_line_height_override = 1864;
        public static final int mtrl_alert_dialog_background_inset_bottom = 1865;
        public static final int mtrl_alert_dialog_background_inset_end = 1866;
        public static final int mtrl_alert_dialog_background_inset_start = 1867;
        public static final int mtrl_alert_dialog_background_inset_top = 1868;
        public static final int mtrl_alert_dialog_picker_background_inset = 1869;
        public static final int mtrl_badge_horizontal_edge_offset = 1870;
        public static final int mtrl_badge_long_text_horizontal_padding = 1871;
        public static final int mtrl_badge_radius = 1872;
        public static final int mtrl_badge_text_horizontal_edge_offset = 1873;
        public static final int mtrl_badge_text_size = 1874;
        public static final int mtrl_badge_with_text_radius = 1875;
        public static final int mtrl_bottomappbar_fabOffsetEndMode = 1876;
        public static final int mtrl_bottomappbar_fab_bottom_margin = 1877;
        public static final int mtrl_bottomappbar_fab_cradle_margin = 1878;
        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 1879;
        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 1880;
        public static final int mtrl_bottomappbar_height = 1881;
        public static final int mtrl_btn_corner_radius = 1882;
        public static final int mtrl_btn_dialog_btn_min_width = 1883;
        public static final int mtrl_btn_disabled_elevation = 1884;
        public static final int mtrl_btn_disabled_z = 1885;
        public static final int mtrl_btn_elevation = 1886;
        public static final int mtrl_btn_focused_z = 1887;
        public static final int mtrl_btn_hovered_z = 1888;
        public static final int mtrl_btn_icon_btn_padding_left = 1889;
        public static final int mtrl_btn_icon_padding = 1890;
        public static final int mtrl_btn_inset = 1891;
        public static final int mtrl_btn_letter_spacing = 1892;
        public static final int mtrl_btn_padding_bottom = 1893;
        public static final int mtrl_btn_padding_left = 1894;
        public static final int mtrl_btn_padding_right = 1895;
        public static final int mtrl_btn_padding_top = 1896;
        public static final int mtrl_btn_pressed_z = 1897;
        public static final int mtrl_btn_stroke_size = 1898;
        public static final int mtrl_btn_text_btn_icon_padding = 1899;
        public static final int mtrl_btn_text_btn_padding_left = 1900;
        public static final int mtrl_btn_text_btn_padding_right = 1901;
        public static final int mtrl_btn_text_size = 1902;
        public static final int mtrl_btn_z = 1903;
        public static final int mtrl_calendar_action_height = 1904;
        public static final int mtrl_calendar_action_padding = 1905;
        public static final int mtrl_calendar_bottom_padding = 1906;
        public static final int mtrl_calendar_content_padding = 1907;
        public static final int mtrl_calendar_day_corner = 1908;
        public static final int mtrl_calendar_day_height = 1909;
        public static final int mtrl_calendar_day_horizontal_padding = 1910;
        public static final int mtrl_calendar_day_today_stroke = 1911;
        public static final int mtrl_calendar_day_vertical_padding = 1912;
        public static final int mtrl_calendar_day_width = 1913;
        public static final int mtrl_calendar_days_of_week_height = 1914;
        public static final int mtrl_calendar_dialog_background_inset = 1915;
        public static final int mtrl_calendar_header_content_padding = 1916;
        public static final int mtrl_calendar_header_content_padding_fullscreen = 1917;
        public static final int mtrl_calendar_header_divider_thickness = 1918;
        public static final int mtrl_calendar_header_height = 1919;
        public static final int mtrl_calendar_header_height_fullscreen = 1920;
        public static final int mtrl_calendar_header_selection_line_height = 1921;
        public static final int mtrl_calendar_header_text_padding = 1922;
        public static final int mtrl_calendar_header_toggle_margin_bottom = 1923;
        public static final int mtrl_calendar_header_toggle_margin_top = 1924;
        public static final int mtrl_calendar_landscape_header_width = 1925;
        public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 1926;
        public static final int mtrl_calendar_month_horizontal_padding = 1927;
        public static final int mtrl_calendar_month_vertical_padding = 1928;
        public static final int mtrl_calendar_navigation_bottom_padding = 1929;
        public static final int mtrl_calendar_navigation_height = 1930;
        public static final int mtrl_calendar_navigation_top_padding = 1931;
        public static final int mtrl_calendar_pre_l_text_clip_padding = 1932;
        public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 1933;
        public static final int mtrl_calendar_selection_text_baseline_to_bottom = 1934;
        public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 1935;
        public static final int mtrl_calendar_selection_text_baseline_to_top = 1936;
        public static final int mtrl_calendar_text_input_padding_top = 1937;
        public static final int mtrl_calendar_title_baseline_to_top = 1938;
        public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 1939;
        public static final int mtrl_calendar_year_corner = 1940;
        public static final int mtrl_calendar_year_height = 1941;
        public static final int mtrl_calendar_year_horizontal_padding = 1942;
        public static final int mtrl_calendar_year_vertical_padding = 1943;
        public static final int mtrl_calendar_year_width = 1944;
        public static final int mtrl_card_checked_icon_margin = 1945;
        public static final int mtrl_card_checked_icon_size = 1946;
        public static final int mtrl_card_corner_radius = 1947;
        /**
         * This last entry of the group gets 1647 + (302 - 1) = 1948. Any new dimen entry must keep
         * the top of this range below 2683, the first drawable value. Otherwise the two groups
         * would share a number.
         */
        public static final int mtrl_card_dragged_z = 1948;
    }

    /**
     * Holds 88 constants numbered 2683 through 2770, consecutive and in ascending name order like
     * dimen. The range does not overlap the dimen range, so no value here equals any value in
     * dimen. Values are also unique within each group. Because of both, a switch can use constants
     * from either group as case labels without a duplicate-label compile error.
     */
    public static final class drawable {
        /**
         * This first drawable entry sets the base. An entry's value is 2683 plus its position from
         * zero. For example, popup, the eighteenth entry, is 2683 + 17 = 2700.
         */
        public static final int notification_icon_background = 2683;
        public static final int notification_template_icon_bg = 2684;
        public static final int notification_template_icon_low_bg = 2685;
        public static final int notification_tile_bg = 2686;
        public static final int notify_panel_notification_icon_bg = 2687;
        public static final int off_new = 2688;
        public static final int on_new = 2689;
        public static final int otp = 2690;
        public static final int oval_marker_name_bakground = 2691;
        public static final int photoprofile = 2692;
        public static final int placeholder = 2693;
        public static final int placeholder_profile = 2694;
        public static final int places_autocomplete_toolbar_shadow = 2695;
        public static final int places_ic_clear = 2696;
        public static final int places_ic_search = 2697;
        public static final int places_powered_by_google_dark = 2698;
        public static final int places_powered_by_google_light = 2699;
        public static final int popup = 2700;
        public static final int popup_background = 2701;
        public static final int popup_flash_auto = 2702;
        public static final int popup_flash_off = 2703;
        public static final int popup_flash_on = 2704;
        public static final int popup_flash_red_eye = 2705;
        public static final int popup_flash_torch = 2706;
        public static final int powered_by_google_dark = 2707;
        public static final int powered_by_google_light = 2708;
        public static final int preview = 2709;
        public static final int purple = 2710;
        public static final int quantum_ic_arrow_back_grey600_24 = 2711;
        public static final int quantum_ic_clear_grey600_24 = 2712;
        public static final int quantum_ic_cloud_off_vd_theme_24 = 2713;
        public static final int quantum_ic_search_grey600_24 = 2714;
        public static final int record_audio_chat = 2715;
        public static final int red = 2716;
        public static final int ripple_bg_white = 2717;
        public static final int round_corners = 2718;
        public static final int rounded_corner = 2719;
        /**
         * rounded_corner1 sits between rounded_corner and rounded_corner_light because '1' sorts
         * before '_'. Keep it in this place if entries are renumbered, or the values stop
         * following name order.
         */
        public static final int rounded_corner1 = 2720;
        public static final int rounded_corner_light = 2721;
        public static final int rounded_corner_purple = 2722;
        public static final int rounded_textview_red = 2723;
        public static final int rounded_textview_white = 2724;
        public static final int search_bar_new = 2725;
        public static final int search_icon = 2726;
        public static final int second = 2727;
        public static final int selected_dots = 2728;
        public static final int send_chat = 2729;
        public static final int settings = 2730;
        public static final int settings_ios = 2731;
        public static final int shadow = 2732;
        public static final int shadowed_background = 2733;
        public static final int shape_circle = 2734;
        public static final int shape_gradient_top_shadow = 2735;
        public static final int share = 2736;
        public static final int share_new = 2737;
        public static final int signup_background = 2738;
        public static final int start_screen_flag = 2739;
        public static final int strokeicon = 2740;
        public static final int switch_camera = 2741;
        public static final int switch_video = 2742;
        public static final int switchfollower = 2743;
        public static final int take_photo = 2744;
        public static final int take_photo_pref = 2745;
        public static final int take_photo_pressed = 2746;
        public static final int take_photo_selector = 2747;
        public static final int take_video = 2748;
        public static final int take_video_pref = 2749;
        public static final int take_video_pressed = 2750;
        public static final int take_video_recording = 2751;
        public static final int take_video_selector = 2752;
        public static final int test_custom_background = 2753;
        public static final int third = 2754;
        public static final int tooltip_frame_dark = 2755;
        public static final int tooltip_frame_light = 2756;
        public static final int trafficoff = 2757;
        public static final int trafficon = 2758;
        public static final int trash = 2759;
        public static final int unselected_dots = 2760;
        public static final int videoicon = 2761;
        public static final int vpi__tab_indicator = 2762;
        public static final int vpi__tab_selected_focused_holo = 2763;
        public static final int vpi__tab_selected_holo = 2764;
        public static final int vpi__tab_selected_pressed_holo = 2765;
        public static final int vpi__tab_unselected_focused_holo = 2766;
        public static final int vpi__tab_unselected_holo = 2767;
        public static final int vpi__tab_unselected_pressed_holo = 2768;
        public static final int walkthrough = 2769;
        /**
         * This last entry gets 2683 + (88 - 1) = 2770. A drawable name added after it would take
         * 2771.
         */
        public static final int white_box_edit = 2770;
    }
}
