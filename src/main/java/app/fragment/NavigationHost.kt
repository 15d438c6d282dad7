package app.fragment

/** La actividad que aloja los fragments de la home (HomeActivity). **/
interface NavigationHost
