#!/usr/bin/env python3
"""Stand-in for the app's backend (the real one can't be had): a small working server on 127.0.0.1.

    python3 stubs/backend/server.py --port 8765 --data DIR

It answers the calls of data.network.APIService and of the older network/services/ShtrafyService,
both of the form /api.php?v=2&method=X&access_token=...  Answers are the BaseResponse envelope
{"success": true, "data": ...} or {"success": false, "error": code, "error_message": text}; calls with
bare=1 get their payload as it is (road charges have their own {status, response, error} envelope).
Users, tokens, reqs, subscriptions, endpoints, cards, orders and tax reqs persist in DIR/state.json.
Fines, taxes, OSAGO reports and road charges come from seed.json, looked up by the car numbers, STS,
licences and INNs the user holds. An order's total is the sum of its items; an order is paid once
the card form served at its payform_link has been posted with a card that passes its check digit and a 3-digit CVC;
a declined card is sent on to the order's fail page (/payform/ID/fail?reason=...). Mail it would send (the email login's approve code, a paid
fine's receipt) is kept in the state's "mail" list; a paid item's receipt is a PDF at /receipt/ORDER_ID/ORDER_PRODUCT_ID.
"""
import argparse, hashlib, html, json, os, secrets, tempfile, threading, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlparse

SALT = "YOUR_SALT"
# The fine status codes the app reads (FineData.STATUS_*): outstanding, paid.
STATUS_OUTSTANDING, STATUS_PAID = "1", "4"
# The subscription status codes the app reads (SubscriptionData.STATUS_*): active, stopped.
STATUS_SUB_ACTIVE, STATUS_SUB_STOPPED = "0", "5"
HERE = os.path.dirname(os.path.abspath(__file__))


class ApiError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code, self.message = code, message


class Backend:
    def __init__(self, data_dir, seed_path):
        os.makedirs(data_dir, exist_ok=True)
        self.path = os.path.join(data_dir, "state.json")
        with open(seed_path, encoding="utf-8") as f:
            self.seed = json.load(f)
        self.lock = threading.Lock()
        self.db = {"seq": 100, "users": {}, "tokens": {}, "reqs": {}, "subscriptions": {}, "endpoints": {},
                   "cards": {}, "orders": {}, "tax_reqs": {}, "autopay": {}, "archived": {}, "syncs": {}, "questions": []}
        if os.path.exists(self.path):
            with open(self.path, encoding="utf-8") as f:
                self.db.update(json.load(f))

    def save(self):
        tmp = self.path + ".tmp"
        with open(tmp, "w", encoding="utf-8") as f:
            json.dump(self.db, f, ensure_ascii=False, indent=1)
        os.replace(tmp, self.path)

    def next_id(self):
        self.db["seq"] += 1
        return str(self.db["seq"])

    # --- users -----------------------------------------------------------------------------
    def user(self, q):
        uid = self.db["tokens"].get(q.get("access_token", ""))
        if uid is None or uid not in self.db["users"]:
            raise ApiError("103", "Access token is invalid")
        return self.db["users"][uid]

    @staticmethod
    def check_sign(q, fields):
        text = "&".join(f"{k}={q.get(k, '')}" for k in fields + ["random"]) + "&salt=" + SALT
        if hashlib.md5(text.encode()).hexdigest() != q.get("sign"):
            raise ApiError("101", "Wrong request signature")

    def new_token(self, uid):
        token = secrets.token_hex(16)
        self.db["tokens"][token] = uid
        return dict(self.db["users"][uid], access_token=token)

    def owned(self, kind, q, key, uid, code):
        item = self.db[kind].get(q.get(key, ""))
        if item is None or item.get("uid") != uid:
            raise ApiError(code, f"Unknown {key}")
        return item

    # --- documents and what is found by them ------------------------------------------------
    def user_reqs(self, uid):
        return [r for r in self.db["reqs"].values() if r["uid"] == uid]

    @staticmethod
    def public(item):
        return {k: v for k, v in item.items() if k != "uid"}

    def reqs_of_fine(self, fine, uid):
        for r in self.user_reqs(uid):
            if (r.get("auto_number") and (r["auto_number"] + (r.get("region") or "")).upper() == (fine.get("auto_number") or "").upper()) \
                    or (r.get("registration_full") and r["registration_full"] == fine.get("registration_full")) \
                    or (r.get("driver_license") and r["driver_license"].upper() == (fine.get("driver_license") or "").upper()):
                return r
        return None

    def fine(self, seed_fine, uid):
        r = self.reqs_of_fine(seed_fine, uid)
        if r is None:
            return None
        fine = {k: v for k, v in seed_fine.items() if k not in ("auto_number", "registration_full", "driver_license", "history")}
        paid = self.paid_item(uid, "fine", fine["fine_id"])
        archived = self.db["archived"].get(uid, [])
        fine.update(reqs_id=r["reqs_id"], has_receipt=bool(paid), archived=bool(paid) or fine["fine_id"] in archived,
                    archived_manually=fine["fine_id"] in archived, status=STATUS_PAID if paid else fine.get("status", STATUS_OUTSTANDING))
        if paid:
            fine["date_paid"] = paid["paid_at"]
        # The title names the fine's article and its text, e.g. "Статья 12.6 КоАП РФ: Непристёгнутый ремень безопасности".
        article = self.seed.get("koap", {}).get(fine.get("article_id"), {})
        fine["title"] = f"Статья {article.get('article_number') or fine.get('article_id')}" + \
            (f" ч.{article['article_part']}" if article.get("article_part") else "") + f" КоАП РФ: {article.get('short_text', '')}"
        return fine

    def user_fines(self, uid, reqs_id=None):
        found = [f for f in (self.fine(s, uid) for s in self.seed.get("fines", [])) if f]
        return [f for f in found if reqs_id is None or f["reqs_id"] == reqs_id]

    def find_fine(self, uid, fine_id):
        for f in self.user_fines(uid):
            if f["fine_id"] == fine_id:
                return f
        raise ApiError("404", "Fine not found")

    def paid_item(self, uid, kind, item_id):
        for o in self.db["orders"].values():
            if o["uid"] == uid and o["paid"] and any(p["type"] == kind and p["item_id"] == item_id for p in o["products"]):
                return o
        return None

    def taxes_of(self, uid, number):
        taxes = self.seed.get("taxes", {}).get(number, [])
        # A tax's title (styled text pieces) names what it is for: its payment purpose.
        return [dict(t, title=[{"text": t.get("wirepaymentpurpose") or ""}]) for t in taxes if not self.paid_item(uid, "tax", t["tax_id"])]

    def road_charges(self, uid, reqs_ids=None):
        out = []
        for r in self.user_reqs(uid):
            if reqs_ids and r["reqs_id"] not in reqs_ids:
                continue
            number = ((r.get("auto_number") or "") + (r.get("region") or "")).upper()
            for c in self.seed.get("road_charges", {}).get(number, []):
                out.append(dict(c, req_id=int(r["reqs_id"]), is_paid=bool(self.paid_item(uid, "road", str(c["id"])))))
        return out

    # --- orders -----------------------------------------------------------------------------
    def create_order(self, uid, items, base):
        if not items:
            raise ApiError("401", "Nothing to pay")
        order_id = self.next_id()
        products = [{"order_product_id": f"{order_id}-{i}", "type": kind, "item_id": item_id, "price": round(price * 1.0, 2),
                     "cost": round(price * 1.0, 2), "fine_id": item_id if kind == "fine" else None, "object": obj}
                    for i, (kind, item_id, price, obj) in enumerate(items)]
        order = {"uid": uid, "order_id": order_id, "products": products, "paid": False, "paid_at": None, "bank_card_id": None,
                 "total": round(sum(p["price"] for p in products), 2), "created": int(time.time())}
        self.db["orders"][order_id] = order
        return order

    def order_view(self, order):
        paymeths = [{"instrument": "card", "name": "card", "title": "Банковская карта", "is_default": True, "oferta_id": "1",
                     "bank_card": {"bank_card_id": None, "is_store": False}}]
        paymeths += [{"instrument": "card", "name": "card", "title": c["card_number"], "is_default": False, "oferta_id": "1",
                      "bank_card": {"bank_card_id": c["bank_card_id"], "is_store": True}}
                     for c in self.db["cards"].values() if c["uid"] == order["uid"]]
        return {"order_id": order["order_id"], "total": order["total"], "oferta_id": "1", "required_fields": ["fio", "email"],
                "default_payment_method": "card", "payment_methods": {"card": "Банковская карта"}, "paymeths": paymeths,
                "products": [{k: v for k, v in p.items() if k != "item_id"} for p in order["products"]]}

    def pay_order(self, order_id, form):
        order = self.db["orders"].get(order_id)
        if order is None:
            raise ApiError("404", "Order not found")
        number = "".join(ch for ch in form.get("card_number", "") if ch.isdigit())
        if not luhn(number) or len(form.get("cvc", "")) != 3:
            raise ApiError("402", "Card declined")
        if not order["paid"]:
            card_id = None
            if form.get("save_card"):
                card_id = self.next_id()
                self.db["cards"][card_id] = {"uid": order["uid"], "bank_card_id": card_id, "card_number": "*" + number[-4:],
                                             "card_brand": "visa" if number.startswith("4") else "mastercard", "bank_name": "Bank"}
            order.update(paid=True, paid_at=time.strftime("%Y-%m-%d %H:%M:%S"), bank_card_id=card_id)
        return order

    # --- the API ------------------------------------------------------------------------------
    def call(self, method, q, body, base):
        with self.lock:
            result = self.dispatch(method, q, body, base)
            self.save()
            return result

    def dispatch(self, m, q, body, base):
        db = self.db
        done = lambda **kw: dict({"completed": True, "success": True}, **kw)
        if m == "authorize":
            self.check_sign(q, ["app_id", "email", "password"])
            uid = self.next_id()
            db["users"][uid] = {"uid": uid, "expires": "2100-01-01", "default_region": "77", "email": None,
                                "phone_number": None, "status": "anonymous", "serviced_regions": {}}
            return self.new_token(uid)
        if m in ("oferta", "koap", "faq", "variables"):
            return self.seed.get(m, {} if m in ("koap", "variables") else [])
        if m == "koap/article":
            return {"article_id": q.get("article_id"), "text": self.seed.get("koap", {}).get(q.get("article_id"), {}).get("short_text")}
        if m == "chat/property" or m == "chat/rate":
            return {"meta": {"status": 200}}
        u = self.user(q)
        uid = u["uid"]
        if m == "authorization/update":
            self.check_sign(q, ["access_token", "app_id"])
            return dict(u, access_token=q["access_token"])
        if m == "user/view":
            return dict(u, access_token=q["access_token"])
        if m == "user/update":
            email = q.get("email", "")
            if "@" not in email:
                raise ApiError("601", "Invalid email")
            if any(o["uid"] != uid and o.get("email") == email for o in db["users"].values()):
                raise ApiError("602", "A user with this email already exists")
            # An account with its email is active (the status UserData.isActive reads).
            u.update(email=email, status="active")
            return done(updated=True)
        if m == "user/delete":
            for kind in ("reqs", "subscriptions", "endpoints", "cards", "tax_reqs"):
                db[kind] = {k: v for k, v in db[kind].items() if v["uid"] != uid}
            db["users"].pop(uid)
            db["tokens"] = {t: i for t, i in db["tokens"].items() if i != uid}
            return done(deleted=True)
        if m == "user/logout":
            db["tokens"].pop(q["access_token"], None)
            return done(logged_out=True)
        if m == "user/sync":
            if "@" not in q.get("email", ""):
                raise ApiError("601", "Invalid email")
            if not any(o.get("email") == q["email"] for o in db["users"].values()):
                raise ApiError("603", "No user with this email")
            code = int(self.next_id())
            # The approve code goes out by mail: the stand-in keeps the letter in its state's outbox.
            approve = f"{secrets.randbelow(10 ** 6):06d}"
            db["syncs"][str(code)] = {"uid": uid, "email": q["email"], "status": 0, "approve_code": approve}
            db.setdefault("mail", []).append({"to": q["email"], "subject": "Вход в приложение", "code": approve,
                                              "link": f"exampleapp://app.example/login?approve_code={approve}"})
            return {"code": code}
        if m in ("user/sync/status", "user/sync/cancel"):
            sync = db["syncs"].get(q.get("code", ""))
            if sync is None or sync["uid"] != uid:
                raise ApiError("701", "Unknown sync code")
            if m.endswith("cancel"):
                db["syncs"].pop(q["code"])
                return done()
            return {"status": sync["status"], "reqs_added": []}
        if m == "user/sync/approve":
            pending = [(k, v) for k, v in db["syncs"].items() if v["uid"] == uid and v["status"] == 0]
            if not pending:
                raise ApiError("903", "The approve code has expired")
            sync = next((v for k, v in pending if v.get("approve_code") == q.get("code")), None)
            if sync is None:
                return []
            # The device's token now signs in the account that owns the email, with the device's documents.
            account = next(o for o in db["users"].values() if o.get("email") == sync["email"])
            for r in self.user_reqs(uid):
                r["uid"] = account["uid"]
            db["tokens"][q["access_token"]] = account["uid"]
            sync.update(status=2, uid=account["uid"])
            return [{"action": "login", "value": sync["email"], "authorization": dict(account, access_token=q["access_token"])}]
        if m in ("analytics/set_client_id", "user/messages/delivered", "order/request_receipts",
                 "endpoint/update", "user/timezone"):
            return done()
        if m == "user/messages":
            return []
        if m == "question/send":
            db["questions"].append({"uid": uid, **{k: q.get(k) for k in ("name", "email", "protocol", "question", "message")}})
            return done()
        if m == "ticket/check":
            for f in self.seed.get("fines", []):
                if f.get("protocol") == q.get("uin") and (not q.get("date") or f.get("date") == q.get("date")):
                    return {"ticket_id": f["fine_id"], "protocol": f["protocol"], "uin": f["protocol"], "date": f["date"],
                            "sum": f["sum"], "status": "unpaid"}
            raise ApiError("404", "Nothing found by this UIN")
        if m == "app/config":
            return self.seed.get("app_config", {})
        if m in ("reqs/new/auto", "reqs/new/driver", "reqs/replace/auto", "reqs/replace/driver"):
            if m.startswith("reqs/replace"):
                old = self.owned("reqs", q, "reqs_id", uid, "303")
                db["reqs"].pop(old["reqs_id"])
            auto = m.endswith("auto")
            number = (q.get("auto_number") if auto else q.get("driver_license") or "").replace(" ", "").upper()
            if not number or (auto and not q.get("registration_full")):
                raise ApiError("301", "Document number is required")
            for r in self.user_reqs(uid):
                if (r.get("auto_number") if auto else r.get("driver_license")) == number and (not auto or r.get("region") == q.get("region")):
                    raise ApiError("302", "These documents are already added")
            rid = self.next_id()
            r = {"uid": uid, "reqs_id": rid, "name": q.get("name") or number, "last_check": None, "import_status": None}
            if auto:
                r.update(auto_number=number, region=q.get("region", ""), registration_full=q["registration_full"],
                         registration=q["registration_full"][-6:])
            else:
                r.update(driver_license=number)
            db["reqs"][rid] = r
            return self.public(r)
        if m in ("reqs/view", "reqs/update", "reqs/delete"):
            r = self.owned("reqs", q, "reqs_id", uid, "303")
            if m == "reqs/update":
                r["name"] = q.get("name") or r["name"]
                return done(updated=True)
            if m == "reqs/delete":
                db["reqs"].pop(r["reqs_id"])
                db["subscriptions"] = {k: v for k, v in db["subscriptions"].items() if v["reqs_id"] != r["reqs_id"]}
                return done(deleted=True)
            return self.public(r)
        if m == "user/reqs":
            return [self.public(r) for r in self.user_reqs(uid)]
        if m == "user/reqs/fines":
            return [dict(self.public(r), fines=[f for f in self.user_fines(uid, r["reqs_id"]) if not f["archived"]]) for r in self.user_reqs(uid)]
        if m in ("reqs/fines", "reqs/fines/check", "reqs/fines/archived"):
            r = self.owned("reqs", q, "reqs_id", uid, "303")
            r["last_check"] = time.strftime("%Y-%m-%d %H:%M:%S")
            archived = m.endswith("archived")
            fines = [f for f in self.user_fines(uid, r["reqs_id"]) if f["archived"] == archived]
            if archived:
                offset, limit = int(q.get("offset") or 0), int(q.get("limit") or 1000)
                fines = [dict(f, reqs_id=[f["reqs_id"]]) for f in fines[offset:offset + limit]]
            return {"reqs_id": r["reqs_id"], "fines": fines}
        if m == "fine/view":
            return self.find_fine(uid, q.get("fine_id"))
        if m == "fine/history":
            fine = self.find_fine(uid, q.get("fine_id"))
            seed = next(s for s in self.seed["fines"] if s["fine_id"] == fine["fine_id"])
            history = [dict(h, fine_id=fine["fine_id"]) for h in seed.get("history", [])]
            if fine.get("date_paid"):
                history.append({"fine_id": fine["fine_id"], "date": fine["date_paid"], "description": "Оплачен"})
            return history
        if m == "fine/update_visibility":
            fine = self.find_fine(uid, q.get("fine_id"))
            archived = db["archived"].setdefault(uid, [])
            if q.get("visible") == "0" and fine["fine_id"] not in archived:
                archived.append(fine["fine_id"])
            elif q.get("visible") == "1" and fine["fine_id"] in archived:
                archived.remove(fine["fine_id"])
            return done(updated=True)
        if m in ("fine/receipt", "fine/receipt/send"):
            pid = q.get("order_product_id")
            for o in db["orders"].values():
                for p in o["products"]:
                    if o["uid"] == uid and o["paid"] and (p["order_product_id"] == pid or (p["type"] == "fine" and p["item_id"] == q.get("fine_id"))):
                        link = f"{base}/receipt/{o['order_id']}/{p['order_product_id']}"
                        if m == "fine/receipt":
                            return {"receipt_link": link}
                        # The receipt goes by mail to the address given, else to the account's.
                        to = q.get("email") or u.get("email") or ""
                        if "@" not in to:
                            raise ApiError("601", "Invalid email")
                        db.setdefault("mail", []).append({"to": to, "subject": "Квитанция об оплате", "link": link})
                        return done()
            raise ApiError("405", "No receipt: the fine is not paid")
        if m in ("order/create_with_fines", "order/create_with_tickets"):
            ids = [i.strip() for i in (q.get("fines") or q.get("tickets") or "").split(",") if i.strip()]
            fines = [f for f in self.user_fines(uid) if f["fine_id"] in ids and not f["has_receipt"]]
            # A fine costs its discount sum until the discount date has passed.
            due = lambda f: f["discount_sum"] if f.get("discount_sum") and (f.get("discount_date") or "") >= time.strftime("%Y-%m-%d") else f["sum"]
            order = self.create_order(uid, [("fine", f["fine_id"], float(due(f)), f) for f in fines], base)
            return {"order": self.order_view(order), "fines": [",".join(ids)], "oferta_id": "1", "required_fields": ["fio", "email"]}
        if m == "order/create_with_taxes":
            ids = [i.strip() for i in (q.get("taxes") or "").split(",") if i.strip()]
            taxes = [t for r in db["tax_reqs"].values() if r["uid"] == uid for t in self.taxes_of(uid, r["number"]) if t["tax_id"] in ids]
            # An order's product object is read as a fine: its title is plain text (the tax's payment purpose).
            order = self.create_order(uid, [("tax", t["tax_id"], float(t["sum"]), dict(t, title=t.get("wirepaymentpurpose") or ""))
                                            for t in taxes], base)
            return {"order": self.order_view(order), "fines": [], "oferta_id": "1", "required_fields": ["fio", "email"]}
        if m in ("order/view", "order/status", "order/confirm"):
            order = self.owned("orders", q, "order_id", uid, "404")
            if m == "order/view":
                return self.order_view(order)
            if m == "order/status":
                return {"order_id": order["order_id"], "paid": order["paid"], "bank_card_id": order["bank_card_id"]}
            return {"order_id": order["order_id"], "payment_method": q.get("payment_method") or "card",
                    "payform_link": f"{base}/payform/{order['order_id']}"}
        if m == "user/orders":
            # A paid order's fines come as paid, with the payment date.
            paid = lambda o, p: dict(p, object=dict(p["object"], has_receipt=True, archived=True, status=STATUS_PAID, date_paid=o["paid_at"])) \
                if p["type"] == "fine" else p
            return [dict(v, products=[paid(o, p) for p in v["products"]]) for o in db["orders"].values() if o["uid"] == uid and o["paid"]
                    for v in [self.order_view(o)]]
        if m == "user/bank_cards":
            return [self.public(c) for c in db["cards"].values() if c["uid"] == uid]
        if m == "user/bank_card/delete":
            self.owned("cards", q, "bank_card_id", uid, "501")
            db["cards"].pop(q["bank_card_id"])
            return done(deleted=True)
        if m == "endpoint/new":
            eid = self.next_id()
            db["endpoints"][eid] = {"uid": uid, "endpoint_id": eid, "contact": q.get("contact"), "via": q.get("via")}
            return self.public(db["endpoints"][eid])
        if m == "endpoint/view":
            return self.public(self.owned("endpoints", q, "endpoint_id", uid, "801"))
        if m == "subscription/new":
            self.owned("reqs", q, "reqs_id", uid, "303")
            via, eid = q.get("via") or "1", q.get("endpoint_id") or ""
            if via == "1" and not eid:
                # A letter subscription names its address: the user's endpoint for it, made on first use.
                if "@" not in (q.get("email") or ""):
                    raise ApiError("601", "Invalid email")
                eid = next((e["endpoint_id"] for e in db["endpoints"].values() if e["uid"] == uid and e["via"] == "1" and e["contact"] == q["email"]),
                           None) or self.dispatch("endpoint/new", dict(q, contact=q["email"]), body, base)["endpoint_id"]
            elif db["endpoints"].get(eid, {}).get("uid") != uid:
                raise ApiError("1201", "Unknown endpoint")
            return self.subscribe(uid, q.get("reqs_id"), via, eid, "fines")
        if m.startswith("subscription/"):
            s = self.owned("subscriptions", q, "subscription_id", uid, "901")
            if m == "subscription/cancel":
                db["subscriptions"].pop(s["subscription_id"])
            elif m in ("subscription/stop", "subscription/activate"):
                s["status"] = STATUS_SUB_STOPPED if m.endswith("stop") else STATUS_SUB_ACTIVE
            return self.public(s)
        if m in ("user/subscriptions", "user/subscriptions/contact"):
            return [self.public(s) for s in db["subscriptions"].values() if s["uid"] == uid]
        if m in ("user/autopay", "autopay/new", "autopay/update"):
            if m != "user/autopay":
                self.owned("cards", q, "bank_card_id", uid, "501")
                db["autopay"][uid] = {"aps_id": db["autopay"].get(uid, {}).get("aps_id") or self.next_id(),
                                      "reqs_id": [i for i in (q.get("reqs_id") or "").split(",") if i],
                                      "endpoint_id": [i for i in (q.get("endpoint_id") or "").split(",") if i],
                                      "bank_card_id": q["bank_card_id"], "required_fields": {"fio": q.get("fio") or ""},
                                      "settings": {"mode": q.get("mode") or "all"}}
            if uid not in db["autopay"]:
                raise ApiError("1701", "Autopay is not set up")
            return db["autopay"][uid]
        if m == "user/autopay/can_enable":
            return {"can_enable_autopay": any(c["uid"] == uid for c in db["cards"].values())}
        if m == "tax/new":
            number, kind = (q.get("number") or "").strip(), q.get("type", "2")
            if not number.isdigit() or (kind == "2" and len(number) not in (10, 12)) or (kind == "0" and len(number) != 20):
                raise ApiError("1401", "Invalid INN or UIN")
            for r in db["tax_reqs"].values():
                if r["uid"] == uid and r["number"] == number:
                    return self.public(r)
            tid = self.next_id()
            db["tax_reqs"][tid] = {"uid": uid, "tax_reqs_id": tid, "number": number, "type": int(kind)}
            return self.public(db["tax_reqs"][tid])
        if m in ("tax/check", "tax/delete", "tax/subscription/new"):
            r = self.owned("tax_reqs", q, "tax_reqs_id", uid, "1403")
            subs = [s for s in db["subscriptions"].values() if s["reqs_id"] == r["tax_reqs_id"]]
            if m == "tax/delete":
                db["tax_reqs"].pop(r["tax_reqs_id"])
                return done(deleted=True)
            if m == "tax/subscription/new":
                if subs:
                    raise ApiError("1402", "Already subscribed")
                return self.subscribe(uid, r["tax_reqs_id"], "1", "", "taxes", q.get("email"))
            if r["type"] == 0 and r["number"] not in self.seed.get("taxes", {}):
                raise ApiError("1404", "Nothing found by this UIN")
            taxes = self.taxes_of(uid, r["number"])
            # The single tax account (ENS): its debt is the sum of the INN's unpaid "ens" taxes, each payable in full
            # or in part (from 3000, or in full below that).
            ens = [t for t in taxes if t.get("taxation") == "ens"]
            debt = round(sum(float(t["sum"]) for t in ens), 2)
            return {"number": r["number"], "tax_reqs_id": r["tax_reqs_id"], "taxes": taxes, "hasSubs": bool(subs), "wait": 0,
                    "ens": {"actualAt": max(t["date"] for t in ens), "balanceSum": f"{-debt:.2f}", "debtSum": debt, "status": "debt",
                            "upcomingAt": "", "upcomingSum": 0} if ens else None,
                    "ensPay": [{"taxId": t["tax_id"], "sum": {"exact": f"{float(t['sum']):.2f}", "min": f"{min(3000.0, float(t['sum'])):.2f}",
                                                               "max": f"{float(t['sum']):.2f}"}} for t in ens]}
        if m == "user/tax_reqs":
            return {"tax_reqs": [self.public(r) for r in db["tax_reqs"].values() if r["uid"] == uid]}
        if m == "tax/inn_by_passport":
            inn = self.seed.get("passports", {}).get((q.get("passport") or "").replace(" ", ""))
            if inn is None:
                raise ApiError("1405", "No INN found for this passport")
            return {"inn": inn}
        if m == "osago/report":
            found = self.seed.get("osago", {}).get((q.get("auto_number") or "").upper())
            return {"status": found is not None, "result": found and {"osagoData": found, "status": "found"}}
        if m.startswith("roads/"):
            return self.roads(m, q, uid, base)
        raise ApiError("404", f"Unknown method {m}")

    def subscribe(self, uid, reqs_id, via, endpoint_id, purpose, email=None):
        sid = self.next_id()
        self.db["subscriptions"][sid] = {"uid": uid, "subscription_id": sid, "reqs_id": reqs_id, "via": via, "status": STATUS_SUB_ACTIVE,
                                         "purpose": purpose, "endpoint_id": endpoint_id, "email": email}
        return self.public(self.db["subscriptions"][sid])

    def roads(self, m, q, uid, base):
        ok = lambda response: {"status": 200, "response": response, "error": None}
        if m == "roads/charges":
            ids = [i for i in (q.get("reqs_ids") or "").split(",") if i]
            return ok([c for c in self.road_charges(uid, ids) if not c["is_paid"]])
        if m == "roads/order/create":
            ids = [i.strip() for i in (q.get("charge_ids") or "").split(",")]
            charges = [c for c in self.road_charges(uid) if str(c["id"]) in ids and not c["is_paid"]]
            if not charges:
                return {"status": 400, "response": None, "error": {"code": "401", "message": "Nothing to pay"}}
            order = self.create_order(uid, [("road", str(c["id"]), float(c["sum"]), c) for c in charges], base)
            return ok({"order_id": int(order["order_id"]), "total_sum": order["total"],
                       "charges": [{"id": c["id"], "title": c["title"], "sum": c["sum"], "uin": c["uin"]} for c in charges],
                       "payment_methods": [{"id": 1, "name": "Банковская карта", "payment_type": "card", "is_active": True}]})
        if m.startswith("roads/passes/"):
            ids = (q.get("reqs_ids") or q.get("task_ids") or "").split(",")
            return ok([{"reqs_id": int(r["reqs_id"]), "task_id": int(r["reqs_id"]), "status": "ok", "msg": "",
                        "passes": [{"pass_id": p["pass_id"], "reqs_id": [int(r["reqs_id"])]} for p in self.seed.get(
                            "passes", {}).get((r.get("auto_number", "") + r.get("region", "")).upper(), [])]}
                       for r in self.user_reqs(uid) if r["reqs_id"] in ids])
        order = self.db["orders"].get(str(q.get("order_id")))
        if order is None or order["uid"] != uid:
            return {"status": 404, "response": None, "error": {"code": "404", "message": "Order not found"}}
        if m == "roads/order/status":
            return ok({"order_id": int(order["order_id"]), "paid": order["paid"], "bank_card_id": order["bank_card_id"]})
        if m == "roads/order/confirm":
            return ok({"order_id": int(order["order_id"]), "payment_url": f"{base}/payform/{order['order_id']}"})
        raise ApiError("404", f"Unknown method {m}")


def luhn(number):
    if len(number) < 12:
        return False
    digits = [int(d) for d in reversed(number)]
    return sum(d if i % 2 == 0 else (d * 2 - 9 if d > 4 else d * 2) for i, d in enumerate(digits)) % 10 == 0


PAYFORM = """<!doctype html><html><head><meta charset="utf-8"><title>Оплата заказа {id}</title></head><body>
<h1>Заказ {id}: {total} ₽</h1><form method="post" action="/payform/{id}">
<input name="card_number" placeholder="Номер карты"> <input name="exp" placeholder="ММ/ГГ"> <input name="cvc" placeholder="CVC">
<label><input type="checkbox" name="save_card" value="1"> Сохранить карту</label> <button type="submit">Оплатить</button></form></body></html>"""


class Handler(BaseHTTPRequestHandler):
    backend = None

    def log_message(self, fmt, *args):
        pass

    def send(self, code, body, ctype="application/json; charset=utf-8"):
        data = body.encode() if isinstance(body, str) else json.dumps(body, ensure_ascii=False).encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.handle_request(b"")

    def do_POST(self):
        self.handle_request(self.rfile.read(int(self.headers.get("Content-Length") or 0)))

    def handle_request(self, raw):
        url = urlparse(self.path)
        q = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        base = f"http://{self.headers.get('Host') or '127.0.0.1'}"
        parts = url.path.strip("/").split("/")
        try:
            if parts[0] == "payform" and len(parts) == 2:
                return self.payform(parts[1], raw)
            if parts[0] == "payform" and parts[2:] == ["fail"]:
                return self.send(200, f"<h1>Оплата не прошла: {html.escape(q.get('reason', ''))}</h1>", "text/html; charset=utf-8")
            if parts[0] == "receipt" and len(parts) == 3:
                return self.receipt(parts[1], parts[2])
            if url.path != "/api.php":
                return self.send(404, {"error": "404", "error_message": "Not found"})
            body = {}
            if raw:
                try:
                    body = json.loads(raw)
                except ValueError:
                    body = {k: v[-1] for k, v in parse_qs(raw.decode()).items()}
            if isinstance(body, dict):
                q.setdefault("access_token", body.get("access_token") or "")
            data = self.backend.call(q.get("method", ""), q, body, base)
            self.send(200, data if q.get("bare") else {"success": True, "data": data})
        except ApiError as e:
            if q.get("bare") and q.get("method", "").startswith("roads/"):
                return self.send(401 if e.code == "103" else 400, {"status": 400, "response": None, "error": {"code": e.code, "message": e.message}})
            self.send(200, {"success": False, "error": e.code, "error_message": e.message})

    def receipt(self, order_id, product_id):
        """The receipt of a paid order's item, as a one-page PDF."""
        with self.backend.lock:
            order = self.backend.db["orders"].get(order_id)
            p = next((p for p in (order or {}).get("products", []) if order["paid"] and p["order_product_id"] == product_id), None)
        if p is None:
            return self.send(404, "<h1>Receipt not found</h1>", "text/html; charset=utf-8")
        lines = [f"Receipt {product_id}", f"Order {order_id} paid {order['paid_at']}", f"{p['type']} {p['item_id']}: {p['price']:.2f} RUB"]
        text = "BT /F1 14 Tf 50 780 Td 20 TL " + " ".join(f"({line}) '" for line in lines) + " ET"
        objs = ["<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                f"<< /Length {len(text)} >>\nstream\n{text}\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
        pdf, offsets = "%PDF-1.4\n", []
        for i, obj in enumerate(objs, 1):
            offsets.append(len(pdf))
            pdf += f"{i} 0 obj\n{obj}\nendobj\n"
        xref = len(pdf)
        pdf += f"xref\n0 {len(objs) + 1}\n0000000000 65535 f \n" + "".join(f"{o:010d} 00000 n \n" for o in offsets)
        self.send(200, pdf + f"trailer\n<< /Size {len(objs) + 1} /Root 1 0 R >>\nstartxref\n{xref}\n%%EOF\n", "application/pdf")

    def payform(self, order_id, raw):
        b = self.backend
        with b.lock:
            order = b.db["orders"].get(order_id)
            if order is None:
                return self.send(404, "<h1>Заказ не найден</h1>", "text/html; charset=utf-8")
            if self.command == "GET":
                return self.send(200, PAYFORM.format(id=html.escape(order_id), total=order["total"]), "text/html; charset=utf-8")
            form = {k: v[-1] for k, v in parse_qs(raw.decode()).items()}
            try:
                b.pay_order(order_id, form)
                b.save()
            except ApiError as e:
                # A declined card: the page sends the browser on to the order's fail page, as payment pages do.
                self.send_response(303)
                self.send_header("Location", f"/payform/{order_id}/fail?reason={quote(e.message)}")
                self.send_header("Content-Length", "0")
                self.end_headers()
                return
        self.send(200, "<h1>Оплачено</h1>", "text/html; charset=utf-8")


def main():
    p = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    p.add_argument("--port", type=int, default=8765)
    p.add_argument("--data", default=os.path.join(tempfile.gettempdir(), "finesapp-backend"), help="folder for state.json")
    p.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    a = p.parse_args()
    Handler.backend = Backend(a.data, a.seed)
    server = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    print(f"backend stand-in on http://127.0.0.1:{a.port}", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
