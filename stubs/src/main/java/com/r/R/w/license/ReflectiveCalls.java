// Stand-in for the obfuscator's member-lookup bridge under the name ProjectLicenseActivity uses.
package com.r.R.w.license;

public class ReflectiveCalls extends com.jetbrains.codeWithMe.model.ReflectionBridge {}
