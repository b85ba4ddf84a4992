package menu

import android.view.MenuItem

/** A menu; [getRootMenu] is the menu a submenu belongs to. */
interface MenuModel {
    fun getRootMenu(): MenuModel
    fun close(closeAllMenus: Boolean)
}

interface SubMenuModel : MenuModel

interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean
    fun onMenuModeChange(menu: MenuModel)
}

interface PresenterCallback {
    fun onCloseMenu(menu: MenuModel, closeAll: Boolean)
    fun onOpenSubMenu(menu: MenuModel): Boolean
}
