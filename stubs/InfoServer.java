// Stand-in for the vendor's API server, which can't be had here: answers GET /info?module=CODE
// with a JSON object of the values that DATAFILE (a properties file: CODE.url_site=... and so on)
// holds for CODE, and 404 for a code that it doesn't hold.
// Run: java stubs/InfoServer.java PORT DATAFILE
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class InfoServer
{
    static final String[] KEYS = { "url_site", "url_license_agreement", "url_privacy_policy", "email_support" };

    public static void main(String[] _Args) throws Exception
    {
        Properties Data = new Properties();
        try (FileReader Reader = new FileReader(_Args[1], StandardCharsets.UTF_8))
        {
            Data.load(Reader);
        }
        HttpServer Server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(_Args[0])), 0);
        Server.createContext("/info", Exchange ->
        {
            String Query = Exchange.getRequestURI().getQuery();
            String Code = (Query != null && Query.startsWith("module=")) ? Query.substring(7) : "";
            StringBuilder Json = new StringBuilder();
            for (String Key : KEYS)
            {
                String Value = Data.getProperty(Code + "." + Key);
                if (Value != null)
                {
                    Json.append(Json.length() == 0 ? "{" : ",").append('"').append(Key).append("\":\"")
                        .append(Value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                }
            }
            byte[] Body = (Json.length() == 0 ? "{}" : Json.append('}').toString()).getBytes(StandardCharsets.UTF_8);
            Exchange.getResponseHeaders().set("Content-Type", "application/json");
            Exchange.sendResponseHeaders(Json.length() == 0 ? 404 : 200, Body.length);
            try (OutputStream Output = Exchange.getResponseBody())
            {
                Output.write(Body);
            }
        });
        Server.start();
        System.out.println("InfoServer on http://127.0.0.1:" + Server.getAddress().getPort() + "/");
    }
}
