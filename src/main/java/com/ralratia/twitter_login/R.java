package com.ralratia.twitter_login;

public final class R {
	private R() {}

	public static final class layout {
		private layout() {}

		public static int chrome_custom_tab = 2131427365;
	}
}
