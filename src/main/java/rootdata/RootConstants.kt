package rootdata

/**
 * Where the splash's root check looks: the usual locations of the su binary, and the system
 * mount points that must not be mounted read-write.
 */
object RootConstants {
    /** Directories that hold su on rooted devices (each ends with '/'). */
    @JvmField
    val prefixes: Array<String> = arrayOf(
        "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
        "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
        "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"
    )

    /** Full paths of su in the usual directories. */
    @JvmField
    val SU_PATHS: List<String> = prefixes.map { it + "su" }

    /** Further places where root tools leave su. */
    @JvmField
    val EXTRA_SU_PATHS: List<String> = listOf(
        "/system/app/Superuser.apk", "/system/app/SuperSU.apk", "/system/xbin/daemonsu",
        "/system/etc/init.d/99SuperSUDaemon", "/system/bin/.ext/.su", "/system/usr/we-need-root/su-backup",
        "/system/xbin/mu", "/magisk/.core/bin/su"
    )

    /** Mount points that are read-only on an unmodified device. */
    @JvmField
    val MOUNT_POINTS: Array<String> = arrayOf(
        "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"
    )
}
