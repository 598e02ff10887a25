// Stand-in for Universal Image Loader's Md5FileNameGenerator under the app's shrunk name.
package com.a.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c_2 extends Md5FileNameGenerator {
}
