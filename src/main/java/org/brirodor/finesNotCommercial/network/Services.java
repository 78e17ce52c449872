/*
 * Builds and caches the shared Gson and the REST client for the fines service. getShtrafyService
 * lazily creates a wrapper holding two Retrofit proxies built from one builder, each with its own
 * request interceptor, and keeps it in a static field for later calls. Response bodies go through
 * LenientGsonConverter, which reads leniently and falls back to a plain BaseResponse. BaseResponse
 * types pass through BaseResponseAdapter, which fills the envelope and the typed data, and dates
 * travel as millisecond numbers through DateAdapter.
 */
package org.brirodor.finesNotCommercial.network;

import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.stream.JsonReader;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.network.services.ShtrafyService;
import org.brirodor.finesNotCommercial.network.services.ShtrafyServiceWrapper;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

public class Services {

    /**
     * Lock shared by the lazy creation of the Gson and of the service wrapper.
     */
    private static Object syncRoot = new Object();
    @VisibleForTesting
    public static volatile ShtrafyServiceWrapper shtrafyService;
    /**
     * After getShtrafyService runs, this holds the adapter built second, the one with the PUT
     * interceptor.
     */
    public static RestAdapter REST_ADAPTER;
    private static Gson gson;
    private static Executor executor;

    /**
     * Created on the first call with the date and BaseResponse adapters; later calls return the
     * same instance, which the converter also uses.
     */
    public static Gson getGson() {
        if (gson == null) {
            synchronized (syncRoot) {
                gson = new GsonBuilder()
                        .registerTypeAdapter(Date.class, new DateAdapter())
                        .registerTypeAdapter(BaseResponse.class, new BaseResponseAdapter())
                        .create();
            }
        }
        return gson;
    }

    /**
     * Registers only DateAdapter, so BaseResponseAdapter can parse with it without passing back
     * through itself.
     */
    private static Gson newDateGson() {
        return new GsonBuilder().registerTypeAdapter(Date.class, new DateAdapter()).create();
    }


    public static ShtrafyServiceWrapper getShtrafyService() {
        if (shtrafyService == null) {
            synchronized (syncRoot) {
                // Checked again under the lock, so a thread that waited here does not build a
                // second wrapper.
                if (shtrafyService != null) {
                    return shtrafyService;
                }
                ShtrafyServiceWrapper wrapper = new ShtrafyServiceWrapper();
                OkHttpClient client = new OkHttpClient();
                // Reads and connects may each take up to five minutes before the call fails.
                client.setReadTimeout(5, TimeUnit.MINUTES);
                client.setConnectTimeout(5, TimeUnit.MINUTES);
                RestAdapter.Builder builder = new RestAdapter.Builder()
                        .setEndpoint(org.brirodor.finesNotCommercial.data.network.Services.getApiUrl())
                        .setRequestInterceptor(wrapper.getServiceInterceptor())
                        .setConverter(new LenientGsonConverter(getGson()))
                        .setClient(new OkClient(client))
                        .setLogLevel(RestAdapter.LogLevel.NONE);
                // This first adapter carries the main interceptor and backs the main
                // ShtrafyService interface.
                REST_ADAPTER = builder
                        .setRequestInterceptor(wrapper.getServiceInterceptor())
                        .build();
                wrapper.setService(REST_ADAPTER.create(ShtrafyService.class));
                // the same builder yields a second adapter for PUT requests with its own interceptor
                REST_ADAPTER = builder
                        .setRequestInterceptor(wrapper.getPutServiceInterceptor())
                        .build();
                wrapper.setPutService(REST_ADAPTER.create(ShtrafyService.ShtrafyPutService.class));
                // Stored only after both services are set, so readers of the volatile field never
                // see a half-filled wrapper.
                shtrafyService = wrapper;
            }
        }
        return shtrafyService;
    }

    private static class BaseResponseAdapter implements com.google.gson.JsonDeserializer<BaseResponse> {

        @Override
        public BaseResponse deserialize(JsonElement json, Type typeOfT,
                                        JsonDeserializationContext context) throws JsonParseException {
            BaseResponse baseResponse = new BaseResponse();

            // The first type argument, e.g. List<String> for BaseResponse<List<String>>; typeOfT
            // must be a parameterized type for this cast.
            Type subType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
            // A Gson with only DateAdapter is used, so dates inside the response are parsed.
            Gson gson = newDateGson();
            if (json.isJsonObject()) {
                // For an object, the envelope fields such as success and error are read first,
                // then the whole object, not a nested field, is read again as the type argument
                // into data.
                baseResponse = gson.fromJson(json, BaseResponse.class);
                try {
                    if (((ParameterizedType) typeOfT).getActualTypeArguments().length > 0) {
                        baseResponse.data = gson.fromJson(json, subType);
                    }
                } catch (Exception e) {
                    // If that second read fails, data keeps what the first read gave it and the
                    // response is still returned.
                    e.printStackTrace();
                }

            } else if (json.isJsonArray()) {
                // A bare array has no envelope: success stays false, the error fields stay null,
                // and the array becomes data.
                JsonArray ja = json.getAsJsonArray();
                baseResponse.data = gson.fromJson(ja, subType);
            }
            // Any other JSON, e.g. a primitive, yields an empty response.
            return baseResponse;
        }

    }

    private static class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Dates are milliseconds since the epoch, so 1500 becomes 1.5 seconds past it; a value
            // that is not a primitive throws.
            return new Date(json.getAsJsonPrimitive().getAsLong());
        }

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getTime());
        }
    }

    /**
     * Same as the {@link retrofit.converter.GsonConverter} except this implementation uses setLenient(true) JsonReader
     */
    @SuppressWarnings("unused")
    public static class LenientGsonConverter extends GsonConverter {

        private Gson mGson;

        public LenientGsonConverter(Gson gson) {
            super(gson);
            mGson = gson;
        }

        public LenientGsonConverter(Gson gson, String charset) {
            super(gson, charset);
            mGson = gson;
        }

        /**
         * Parses leniently; if the requested type fails, the body is read again as a plain
         * BaseResponse.
         */
        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            // Marks that a value was produced; only then is the body stream closed.
            boolean success = false;
            try {
                InputStreamReader realIsr = new InputStreamReader(body.in());
                JsonReader jsonReader = new JsonReader(realIsr);
                jsonReader.setLenient(true);
                try {
                    // The requested type goes through the shared Gson, so BaseResponse types use
                    // BaseResponseAdapter.
                    Object adapter = mGson.fromJson(jsonReader, type);
                    success = true;
                    return adapter;
                } catch (Exception e) {
                    // On any parse failure the body is opened again and read as a raw BaseResponse
                    // with only the date adapter, so the caller gets an envelope rather than an
                    // exception.
                    JsonReader retryReader = new JsonReader(new InputStreamReader(body.in()));
                    retryReader.setLenient(true);
                    Object adapter = newDateGson().fromJson(retryReader, BaseResponse.class);
                    success = true;
                    return adapter;
                }
            } catch (IOException e) {
                // Only an IOException gets past this block, and the body is then handed to the
                // standard GsonConverter below.
                e.printStackTrace();
            } finally {
                if (success) {
                    closeStream(body);
                }
            }

            try {
                // A strict parse whose ConversionException goes to the caller.
                return super.fromBody(body, type);
            } finally {
                if (success) {
                    closeStream(body);
                }
            }
        }

        /**
         * A failed close is printed and swallowed, so it cannot replace the result already
         * produced.
         */
        private void closeStream(TypedInput body) {
            try {
                InputStream in = body.in();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
