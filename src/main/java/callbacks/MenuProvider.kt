package callbacks

import menu.MenuModel

/** Adds items to a host's menu; told before the menu shows. */
fun interface MenuProvider {
    fun onPrepareMenu(menu: MenuModel)
}
