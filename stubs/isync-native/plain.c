/*
 * Stand-in for the sync engine's libraries that the provider does not call into at this level
 * (System.loadLibrary of "libimsaconfig", "libimsadb2e", "libimsafile", "libisyncxpt", "libwbxml":
 * the adapters, the transport and WBXML), which the device supplies. Empty: ISyncBundleActivator only
 * needs to find and load them.
 */
typedef int plain_library;
