// Stand-in for the prayer-times web service, which can't be had here: a small HTTP server that answers
// GET /times?city=&country=&month=&year= with {"days":[{"fajr":"HH:mm","zuhr":..,"asr":..,"maghrib":..,
// "isha":..},..]}, one entry a day of that month in the city's time zone, computed by the adhan library.
// It knows the cities of assets/cities.json; any other place gets 404.
package prayertimes;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class PrayerTimesService {

	/** City, country, latitude, longitude and time zone of every city in assets/cities.json. */
	static final String[][] CITIES = {
			{ "Dhaka", "Bangladesh", "23.8103", "90.4125", "Asia/Dhaka" },
			{ "Chittagong", "Bangladesh", "22.3569", "91.7832", "Asia/Dhaka" },
			{ "Cairo", "Egypt", "30.0444", "31.2357", "Africa/Cairo" },
			{ "Alexandria", "Egypt", "31.2001", "29.9187", "Africa/Cairo" },
			{ "Delhi", "India", "28.6139", "77.2090", "Asia/Kolkata" },
			{ "Mumbai", "India", "19.0760", "72.8777", "Asia/Kolkata" },
			{ "Hyderabad", "India", "17.3850", "78.4867", "Asia/Kolkata" },
			{ "Jakarta", "Indonesia", "-6.2088", "106.8456", "Asia/Jakarta" },
			{ "Surabaya", "Indonesia", "-7.2575", "112.7521", "Asia/Jakarta" },
			{ "Kuala Lumpur", "Malaysia", "3.1390", "101.6869", "Asia/Kuala_Lumpur" },
			{ "Karachi", "Pakistan", "24.8607", "67.0011", "Asia/Karachi" },
			{ "Lahore", "Pakistan", "31.5204", "74.3587", "Asia/Karachi" },
			{ "Islamabad", "Pakistan", "33.6844", "73.0479", "Asia/Karachi" },
			{ "Makkah", "Saudi Arabia", "21.3891", "39.8579", "Asia/Riyadh" },
			{ "Madinah", "Saudi Arabia", "24.5247", "39.5692", "Asia/Riyadh" },
			{ "Riyadh", "Saudi Arabia", "24.7136", "46.6753", "Asia/Riyadh" },
			{ "Dubai", "United Arab Emirates", "25.2048", "55.2708", "Asia/Dubai" },
			{ "London", "United Kingdom", "51.5074", "-0.1278", "Europe/London" },
			{ "Birmingham", "United Kingdom", "52.4862", "-1.8904", "Europe/London" } };

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
		start(port);
		System.out.println("prayer-times service on http://localhost:" + port + "/times");
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/times", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = new HashMap<String, String>();
				for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
					String[] keyValue = pair.split("=", 2);
					query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
				}
				String json = null;
				try {
					json = month(query.get("city"), query.get("country"),
							Integer.parseInt(query.get("month")), Integer.parseInt(query.get("year")));
				} catch (RuntimeException e) {
					// a month or year that is missing or no number: answered as unknown
				}
				byte[] body = (json == null ? "unknown place or month" : json).getBytes("UTF-8");
				exchange.sendResponseHeaders(json == null ? 404 : 200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	/** The month's times as the service answers them, or null for a place it doesn't know. */
	public static String month(String city, String country, int month, int year) {
		for (String[] place : CITIES) {
			if (place[0].equals(city) && place[1].equals(country)) {
				Coordinates coordinates = new Coordinates(Double.parseDouble(place[2]),
						Double.parseDouble(place[3]));
				SimpleDateFormat time = new SimpleDateFormat("HH:mm");
				time.setTimeZone(TimeZone.getTimeZone(place[4]));
				CalculationParameters parameters = CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters();
				String[] names = { "fajr", "zuhr", "asr", "maghrib", "isha" };
				StringBuilder json = new StringBuilder("{\"days\":[");
				for (int day = 1; day <= YearMonth.of(year, month).lengthOfMonth(); day++) {
					PrayerTimes times = new PrayerTimes(coordinates, new DateComponents(year, month, day),
							parameters);
					Date[] five = { times.fajr, times.dhuhr, times.asr, times.maghrib, times.isha };
					json.append(day > 1 ? ",{" : "{");
					for (int i = 0; i < 5; i++) {
						json.append(i > 0 ? "," : "").append('"').append(names[i]).append("\":\"")
								.append(time.format(five[i])).append('"');
					}
					json.append('}');
				}
				return json.append("]}").toString();
			}
		}
		return null;
	}
}
