package com.caldanor.vista.labor.module.main.fragment.help;

import com.caldanor.vista.labor.module.menu.web.fragment.WebLinkFragment;

/**
 * 帮扶页的网页分页：显示参数link的H5页面(同WebLinkFragment)
 */
public class HelpWebFragment extends WebLinkFragment {
}
