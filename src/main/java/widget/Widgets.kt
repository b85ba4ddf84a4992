package widget

import callbacks.MenuProvider
import menu.MenuCallback
import menu.MenuModel
import menu.PresenterCallback
import java.util.concurrent.CopyOnWriteArrayList

/** Shows a menu's actions; [callback] hears when its menus close or a submenu opens. */
open class ActionPresenter(@JvmField val menu: MenuModel?) {
    @JvmField var callback: PresenterCallback? = null
    var isOverflowMenuShowing = false
}

/** A toolbar's menu parts: its presenter, its menu providers and its menu callback. */
class ToolbarMenus(@JvmField val presenter: ActionPresenter?) {
    @JvmField val providers = CopyOnWriteArrayList<MenuProvider>()
    @JvmField var callback: MenuCallback? = null
}

/** Told of a widget's menu events. */
interface WidgetCallback
